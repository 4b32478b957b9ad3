/*
 * Writes an MssEncryption as a JSON object with one possible member, "spekeKeyProvider", whose
 * value serializeSpekeKeyProviderDocument writes.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.MssEncryption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeMssEncryptionDocument(serializer: Serializer, input: MssEncryption) {
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When spekeKeyProvider is null, the ?.let leaves the key out of the output entirely
        // instead of writing a JSON null.
        input.spekeKeyProvider?.let { field(SPEKEKEYPROVIDER_DESCRIPTOR, it, ::serializeSpekeKeyProviderDocument) }
    }
}
