/*
 * Reads an HlsEncryption from a JSON object by matching each key against five field descriptors
 * and storing the decoded value in an HlsEncryption.Builder. Scalars are read directly,
 * encryptionMethod goes through EncryptionMethod.fromValue, and spekeKeyProvider is handed to
 * deserializeSpekeKeyProviderDocument before the builder is corrected and built.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.EncryptionMethod
import aws.sdk.kotlin.services.mediapackage.model.HlsEncryption
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHlsEncryptionDocument(deserializer: Deserializer): HlsEncryption {
    val builder = HlsEncryption.Builder()
    val CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("constantInitializationVector"))
    val ENCRYPTIONMETHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("encryptionMethod"))
    // keyRotationIntervalSeconds is read with deserializeInt and repeatExtXKey with
    // deserializeBoolean, so their JSON values are read as a number and a boolean, not as strings.
    val KEYROTATIONINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("keyRotationIntervalSeconds"))
    val REPEATEXTXKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("repeatExtXKey"))
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR)
        field(ENCRYPTIONMETHOD_DESCRIPTOR)
        field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR)
        field(REPEATEXTXKEY_DESCRIPTOR)
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            when(findNextFieldIndex()) {
                CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR.index -> builder.constantInitializationVector = deserializeString()
                ENCRYPTIONMETHOD_DESCRIPTOR.index -> builder.encryptionMethod = EncryptionMethod.fromValue(deserializeString())
                KEYROTATIONINTERVALSECONDS_DESCRIPTOR.index -> builder.keyRotationIntervalSeconds = deserializeInt()
                REPEATEXTXKEY_DESCRIPTOR.index -> builder.repeatExtXKey = deserializeBoolean()
                // The nested object is read with the same deserializer, which carries on from the
                // current position inside this struct's field loop.
                SPEKEKEYPROVIDER_DESCRIPTOR.index -> builder.spekeKeyProvider = deserializeSpekeKeyProviderDocument(deserializer)
                // The end of the object ends the loop, and unknown keys are skipped rather than
                // stored in the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
