/*
 * Decodes an HLS package configuration from one JSON object into HlsPackage. Its twelve known keys
 * include ad settings, flags for DVB subtitles, I-frame-only streams and audio rendition groups,
 * playlist type and three integer second values. Two keys are nested objects: encryption, decoded
 * by deserializeHlsEncryptionDocument, and streamSelection, decoded by
 * deserializeStreamSelectionDocument. Both run on the same deserializer at the current position.
 * Enum strings go through fromValue, which throws on unknown values. The adTriggers array rejects
 * null elements with a DeserializationException. Unknown keys are skipped, and absent keys leave
 * builder fields null.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.AdMarkers
import aws.sdk.kotlin.services.mediapackage.model.AdTriggersElement
import aws.sdk.kotlin.services.mediapackage.model.AdsOnDeliveryRestrictions
import aws.sdk.kotlin.services.mediapackage.model.HlsPackage
import aws.sdk.kotlin.services.mediapackage.model.PlaylistType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHlsPackageDocument(deserializer: Deserializer): HlsPackage {
    val builder = HlsPackage.Builder()
    // Descriptors are rebuilt on each call; Struct kinds mark the two nested objects and List
    // marks the adTriggers array.
    val ADMARKERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("adMarkers"))
    val ADTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("adTriggers"))
    val ADSONDELIVERYRESTRICTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("adsOnDeliveryRestrictions"))
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val INCLUDEDVBSUBTITLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("includeDvbSubtitles"))
    val INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("includeIframeOnlyStream"))
    val PLAYLISTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("playlistType"))
    val PLAYLISTWINDOWSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("playlistWindowSeconds"))
    val PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("programDateTimeIntervalSeconds"))
    val SEGMENTDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("segmentDurationSeconds"))
    val STREAMSELECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamSelection"))
    val USEAUDIORENDITIONGROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("useAudioRenditionGroup"))
    // Every descriptor matched in the loop must be registered here, or its index would never be
    // reported.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADMARKERS_DESCRIPTOR)
        field(ADTRIGGERS_DESCRIPTOR)
        field(ADSONDELIVERYRESTRICTIONS_DESCRIPTOR)
        field(ENCRYPTION_DESCRIPTOR)
        field(INCLUDEDVBSUBTITLES_DESCRIPTOR)
        field(INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR)
        field(PLAYLISTTYPE_DESCRIPTOR)
        field(PLAYLISTWINDOWSECONDS_DESCRIPTOR)
        field(PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR)
        field(SEGMENTDURATIONSECONDS_DESCRIPTOR)
        field(STREAMSELECTION_DESCRIPTOR)
        field(USEAUDIORENDITIONGROUP_DESCRIPTOR)
    }

    // Runs the key loop within this object's scope until the closing brace, signalled by a null
    // index.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Dispatch is by index, so JSON key order is irrelevant; a repeated key overwrites the
            // earlier value.
            when (findNextFieldIndex()) {
                // An adMarkers string outside AdMarkers' wire values throws
                // IllegalArgumentException and stops the decode.
                ADMARKERS_DESCRIPTOR.index -> builder.adMarkers = AdMarkers.fromValue(deserializeString())
                // Builds a new list from the adTriggers array and assigns it once the array is
                // fully read.
                ADTRIGGERS_DESCRIPTOR.index -> builder.adTriggers = deserializer.deserializeList(ADTRIGGERS_DESCRIPTOR) {
                    val col0 = mutableListOf<AdTriggersElement>()
                    while (hasNextElement()) {
                        // A null entry makes the package decode fail as a whole rather than
                        // dropping that entry.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'AdTriggers'.")
                        }
                        // Each entry passes through AdTriggersElement.fromValue, so one unknown
                        // trigger string aborts the decode.
                        val el0 = AdTriggersElement.fromValue(deserializeString())
                        col0.add(el0)
                    }
                    // Hands the collected list back as the value of deserializeList.
                    return@deserializeList col0
                }
                // AdsOnDeliveryRestrictions.fromValue throws on unknown strings.
                ADSONDELIVERYRESTRICTIONS_DESCRIPTOR.index -> builder.adsOnDeliveryRestrictions = AdsOnDeliveryRestrictions.fromValue(deserializeString())
                // The encryption object is decoded in place by deserializeHlsEncryptionDocument,
                // which reads from the same stream before this loop resumes.
                ENCRYPTION_DESCRIPTOR.index -> builder.encryption = deserializeHlsEncryptionDocument(deserializer)
                // Boolean flags keep an explicit false as false; only an absent key leaves null.
                INCLUDEDVBSUBTITLES_DESCRIPTOR.index -> builder.includeDvbSubtitles = deserializeBoolean()
                INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR.index -> builder.includeIframeOnlyStream = deserializeBoolean()
                // PlaylistType.fromValue rejects strings it does not know.
                PLAYLISTTYPE_DESCRIPTOR.index -> builder.playlistType = PlaylistType.fromValue(deserializeString())
                // Integer seconds are read with deserializeInt; {"playlistWindowSeconds":0} stores
                // 0, not null.
                PLAYLISTWINDOWSECONDS_DESCRIPTOR.index -> builder.playlistWindowSeconds = deserializeInt()
                PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR.index -> builder.programDateTimeIntervalSeconds = deserializeInt()
                // The segment duration is read like the other integer fields, with no range check
                // here.
                SEGMENTDURATIONSECONDS_DESCRIPTOR.index -> builder.segmentDurationSeconds = deserializeInt()
                // The nested streamSelection object is read by deserializeStreamSelectionDocument
                // from the current position.
                STREAMSELECTION_DESCRIPTOR.index -> builder.streamSelection = deserializeStreamSelectionDocument(deserializer)
                USEAUDIORENDITIONGROUP_DESCRIPTOR.index -> builder.useAudioRenditionGroup = deserializeBoolean()
                // Reaching the end of the object ends the loop; this is the only normal exit.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder unchanged before build() freezes the decoded values.
    builder.correctErrors()
    return builder.build()
}
