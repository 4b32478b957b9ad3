/*
 * Writes a DashEncryption as a JSON object with up to two keys. It uses the same key names as the
 * matching deserializer, so a value written here can be read back there. Null fields are left out
 * of the output rather than written as null.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DashEncryption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeDashEncryptionDocument(serializer: Serializer, input: DashEncryption) {
    val KEYROTATIONINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("keyRotationIntervalSeconds"))
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR)
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    // Only non-null values reach field(), so an input with both fields null produces an empty
    // object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A rotation interval of 0 is still written, since only null is skipped.
        input.keyRotationIntervalSeconds?.let { field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR, it) }
        // The nested provider is written through serializeSpekeKeyProviderDocument, passed as a
        // function reference so it writes inside this struct.
        input.spekeKeyProvider?.let { field(SPEKEKEYPROVIDER_DESCRIPTOR, it, ::serializeSpekeKeyProviderDocument) }
    }
}
