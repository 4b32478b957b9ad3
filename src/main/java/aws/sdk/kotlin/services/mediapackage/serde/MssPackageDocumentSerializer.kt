/*
 * Writes an MssPackage as a struct, using the same four JSON names and kinds as the matching
 * deserializer. Each property is written only when it is non-null, so an absent property produces
 * no key at all rather than a null value. The encryption and stream selection structs are written
 * through function references to their own document serializers.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.MssPackage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeMssPackageDocument(serializer: Serializer, input: MssPackage) {
    val encryptionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val manifestWindowSecondsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("manifestWindowSeconds"))
    val segmentDurationSecondsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("segmentDurationSeconds"))
    val streamSelectionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamSelection"))
    // The object descriptor groups the four field descriptors that the field calls below refer to.
    val descriptor = SdkObjectDescriptor.build {
        field(encryptionDescriptor)
        field(manifestWindowSecondsDescriptor)
        field(segmentDurationSecondsDescriptor)
        field(streamSelectionDescriptor)
    }
    serializer.serializeStruct(descriptor) {
        // The let blocks run only for non-null values; for example, a package with only
        // segmentDurationSeconds set produces a struct holding just that one key.
        input.encryption?.let { field(encryptionDescriptor, it, ::serializeMssEncryptionDocument) }
        input.manifestWindowSeconds?.let { field(manifestWindowSecondsDescriptor, it) }
        input.segmentDurationSeconds?.let { field(segmentDurationSecondsDescriptor, it) }
        input.streamSelection?.let { field(streamSelectionDescriptor, it, ::serializeStreamSelectionDocument) }
    }
}
