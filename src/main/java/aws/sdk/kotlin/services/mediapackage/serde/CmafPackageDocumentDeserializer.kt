/*
 * Reads one CmafPackage object from a Deserializer, copying each recognized field into a builder
 * and returning the built value. The nested encryption, stream selection and HLS manifest objects
 * are handed to their own document deserializers. Those read from the same deserializer, so the
 * read position carries on from field to field. Fields not listed in OBJ_DESCRIPTOR are skipped
 * rather than rejected.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.CmafPackage
import aws.sdk.kotlin.services.mediapackage.model.HlsManifest
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCmafPackageDocument(deserializer: Deserializer): CmafPackage {
    val builder = CmafPackage.Builder()
    // The descriptors are rebuilt on every call, and their order in OBJ_DESCRIPTOR below ties each
    // one to the index that findNextFieldIndex reports.
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val HLSMANIFESTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("hlsManifests"))
    val SEGMENTDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("segmentDurationSeconds"))
    val SEGMENTPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("segmentPrefix"))
    val STREAMSELECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamSelection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCRYPTION_DESCRIPTOR)
        field(HLSMANIFESTS_DESCRIPTOR)
        field(SEGMENTDURATIONSECONDS_DESCRIPTOR)
        field(SEGMENTPREFIX_DESCRIPTOR)
        field(STREAMSELECTION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index ends the loop once no fields remain, and any other unmatched index has
            // its value skipped so parsing continues.
            when (findNextFieldIndex()) {
                ENCRYPTION_DESCRIPTOR.index -> builder.encryption = deserializeCmafEncryptionDocument(deserializer)
                HLSMANIFESTS_DESCRIPTOR.index -> builder.hlsManifests = deserializer.deserializeList(HLSMANIFESTS_DESCRIPTOR) {
                    val col0 = mutableListOf<HlsManifest>()
                    while (hasNextElement()) {
                        // A null list element is rejected, so a single null entry fails the whole
                        // package instead of being dropped.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'HlsManifests'.")
                        }
                        val el0 = deserializeHlsManifestDocument(deserializer)
                        col0.add(el0)
                    }
                    return@deserializeList col0
                }
                SEGMENTDURATIONSECONDS_DESCRIPTOR.index -> builder.segmentDurationSeconds = deserializeInt()
                SEGMENTPREFIX_DESCRIPTOR.index -> builder.segmentPrefix = deserializeString()
                STREAMSELECTION_DESCRIPTOR.index -> builder.streamSelection = deserializeStreamSelectionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs after every field has been read and just before build.
    builder.correctErrors()
    return builder.build()
}
