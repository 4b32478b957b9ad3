/*
 * Writes an HlsPackage model as a JSON object through a generic Serializer. Each property gets a
 * field descriptor that pairs a serial kind with a JSON key, and these are gathered into one
 * object descriptor that opens the struct. Inside the struct every property that is non-null is
 * written, and a null property produces no key. Enum-typed properties are written by their value,
 * the adTriggers list is written element by element as strings, and the encryption and
 * streamSelection structs are handed to their own document serializers.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.HlsPackage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeHlsPackageDocument(serializer: Serializer, input: HlsPackage) {
    // The JsonSerialName strings are the exact wire keys, so editing one changes the JSON this
    // produces; the descriptors are local and rebuilt on each call.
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
    // The object descriptor registers all twelve field descriptors, in the same order in which the
    // body below writes them.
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each property is guarded by a null check only, so for adMarkers the enum's value string
        // is emitted whenever the property is set.
        input.adMarkers?.also { field(ADMARKERS_DESCRIPTOR, it.value) }
        // An empty list is still written, because only null skips the key: adTriggers = [] yields
        // "adTriggers": [].
        input.adTriggers?.also { list1 -> 
            listField(ADTRIGGERS_DESCRIPTOR) {
                for (el0 in list1) {
                    serializeString(el0.value)
                }
            }
        }
        input.adsOnDeliveryRestrictions?.also { field(ADSONDELIVERYRESTRICTIONS_DESCRIPTOR, it.value) }
        // The nested struct is passed with serializeHlsEncryptionDocument as a function reference,
        // which writes its fields under the encryption key.
        input.encryption?.also { field(ENCRYPTION_DESCRIPTOR, it, ::serializeHlsEncryptionDocument) }
        // A false flag is written as false, not dropped, since only null is skipped.
        input.includeDvbSubtitles?.also { field(INCLUDEDVBSUBTITLES_DESCRIPTOR, it) }
        input.includeIframeOnlyStream?.also { field(INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR, it) }
        input.playlistType?.also { field(PLAYLISTTYPE_DESCRIPTOR, it.value) }
        // Integers are written as given, with no range check here; 0 is emitted as
        // "playlistWindowSeconds": 0.
        input.playlistWindowSeconds?.also { field(PLAYLISTWINDOWSECONDS_DESCRIPTOR, it) }
        input.programDateTimeIntervalSeconds?.also { field(PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR, it) }
        input.segmentDurationSeconds?.also { field(SEGMENTDURATIONSECONDS_DESCRIPTOR, it) }
        input.streamSelection?.also { field(STREAMSELECTION_DESCRIPTOR, it, ::serializeStreamSelectionDocument) }
        input.useAudioRenditionGroup?.also { field(USEAUDIORENDITIONGROUP_DESCRIPTOR, it) }
    }
}
