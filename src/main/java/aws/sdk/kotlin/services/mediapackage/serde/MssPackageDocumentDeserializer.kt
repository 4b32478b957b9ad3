/*
 * Reads an MssPackage from a structured document by matching each incoming JSON key to one of four
 * field descriptors and storing the value on a builder. The nested encryption and stream selection
 * objects are handed to their own document deserializers, which are given the same deserializer
 * and so read those objects in place.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.MssPackage
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMssPackageDocument(deserializer: Deserializer): MssPackage {
    val builder = MssPackage.Builder()
    val encryptionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val manifestWindowSecondsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("manifestWindowSeconds"))
    val segmentDurationSecondsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("segmentDurationSeconds"))
    val streamSelectionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamSelection"))
    val descriptor = SdkObjectDescriptor.build {
        field(encryptionDescriptor)
        field(manifestWindowSecondsDescriptor)
        field(segmentDurationSecondsDescriptor)
        field(streamSelectionDescriptor)
    }
    // findNextFieldIndex returns the index of the descriptor whose name matches the next key, so
    // each branch compares against those indices; null means the object has no more fields and
    // ends the loop. Unknown keys are skipped, so their values never reach the builder.
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                encryptionDescriptor.index -> builder.encryption = deserializeMssEncryptionDocument(deserializer)
                manifestWindowSecondsDescriptor.index -> builder.manifestWindowSeconds = deserializeInt()
                segmentDurationSecondsDescriptor.index -> builder.segmentDurationSeconds = deserializeInt()
                streamSelectionDescriptor.index -> builder.streamSelection = deserializeStreamSelectionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs after the loop on every path that reaches it, so build always sees a builder that
    // has passed correctErrors.
    builder.correctErrors()
    return builder.build()
}
