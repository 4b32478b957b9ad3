/*
 * Reads an MssEncryption object from a deserializer. Its "spekeKeyProvider" value goes to
 * deserializeSpekeKeyProviderDocument and any other key is skipped. The result is built after
 * builder.correctErrors().
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.MssEncryption
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMssEncryptionDocument(deserializer: Deserializer): MssEncryption {
    val builder = MssEncryption.Builder()
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested object is read through the same deserializer that was passed in.
                // Parsing continues from the current position, and the outer loop resumes once the
                // nested object closes.
                SPEKEKEYPROVIDER_DESCRIPTOR.index -> builder.spekeKeyProvider = deserializeSpekeKeyProviderDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
