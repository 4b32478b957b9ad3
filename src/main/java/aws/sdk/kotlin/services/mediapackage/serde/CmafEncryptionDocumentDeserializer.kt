/*
 * Decodes a JSON object into a CmafEncryption by walking its keys once. It reads the
 * initialization vector as a string, the encryption method as an enum, the key rotation interval
 * as an int, and the key provider as a nested object. The nested object is read by
 * deserializeSpekeKeyProviderDocument using the same deserializer. Unknown keys are skipped, and
 * missing ones stay null on the builder.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.CmafEncryption
import aws.sdk.kotlin.services.mediapackage.model.CmafEncryptionMethod
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCmafEncryptionDocument(deserializer: Deserializer): CmafEncryption {
    val builder = CmafEncryption.Builder()
    // Descriptors are built anew on each call; their kinds (String, Enum, Integer, Struct) match
    // how each value is read below.
    val CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("constantInitializationVector"))
    val ENCRYPTIONMETHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("encryptionMethod"))
    val KEYROTATIONINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("keyRotationIntervalSeconds"))
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))
    // Field order here sets the index each descriptor reports to findNextFieldIndex.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR)
        field(ENCRYPTIONMETHOD_DESCRIPTOR)
        field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR)
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // If a key appears twice, the later assignment overwrites the earlier one.
            when (findNextFieldIndex()) {
                CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR.index -> builder.constantInitializationVector = deserializeString()
                // The enum is read as a plain string and mapped with fromValue, so an unrecognised
                // method string throws IllegalArgumentException and aborts the whole decode.
                ENCRYPTIONMETHOD_DESCRIPTOR.index -> builder.encryptionMethod = CmafEncryptionMethod.fromValue(deserializeString())
                KEYROTATIONINTERVALSECONDS_DESCRIPTOR.index -> builder.keyRotationIntervalSeconds = deserializeInt()
                // The outer deserializer is passed in, so the nested object is read from the
                // current position in the same stream before the loop continues with the next key.
                SPEKEKEYPROVIDER_DESCRIPTOR.index -> builder.spekeKeyProvider = deserializeSpekeKeyProviderDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder unchanged, after which build() freezes the decoded values.
    builder.correctErrors()
    return builder.build()
}
