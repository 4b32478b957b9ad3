/*
 * Writes a HlsManifestCreateOrUpdateParameters value as one JSON object through a smithy
 * Serializer. The function builds a descriptor for each of nine properties and registers them in
 * an object descriptor. It then opens a struct and writes each non-null property under its JSON
 * name. Null properties are left out of the object entirely.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.HlsManifestCreateOrUpdateParameters
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeHlsManifestCreateOrUpdateParametersDocument(
    serializer: Serializer,
    input: HlsManifestCreateOrUpdateParameters
) {
    // Descriptors are rebuilt on every call. Each one pairs a JSON key with the SerialKind that
    // sets how its value is written.
    val ADMARKERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("adMarkers"))
    val ADTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("adTriggers"))
    val ADSONDELIVERYRESTRICTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("adsOnDeliveryRestrictions"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("includeIframeOnlyStream"))
    val MANIFESTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("manifestName"))
    val PLAYLISTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("playlistType"))
    val PLAYLISTWINDOWSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("playlistWindowSeconds"))
    val PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("programDateTimeIntervalSeconds"))
    // The object descriptor lists the same field descriptors that the struct body below writes
    // with.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADMARKERS_DESCRIPTOR)
        field(ADTRIGGERS_DESCRIPTOR)
        field(ADSONDELIVERYRESTRICTIONS_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR)
        field(MANIFESTNAME_DESCRIPTOR)
        field(PLAYLISTTYPE_DESCRIPTOR)
        field(PLAYLISTWINDOWSECONDS_DESCRIPTOR)
        field(PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Enum properties are written as their `value` string.
        input.adMarkers?.let { field(ADMARKERS_DESCRIPTOR, it.value) }
        // A null list leaves out the key. A non-null empty list still writes "adTriggers" with no
        // elements, because listField opens before the loop runs.
        if (input.adTriggers != null) {
            listField(ADTRIGGERS_DESCRIPTOR) {
                for (adTrigger in input.adTriggers) {
                    // Each trigger is written as its string value, in list order. For example, two
                    // triggers give a two-element JSON array.
                    serializeString(adTrigger.value)
                }
            }
        }
        input.adsOnDeliveryRestrictions?.let { field(ADSONDELIVERYRESTRICTIONS_DESCRIPTOR, it.value) }
        input.id?.let { field(ID_DESCRIPTOR, it) }
        // Only null is skipped, so an explicit false is still written.
        input.includeIframeOnlyStream?.let { field(INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR, it) }
        input.manifestName?.let { field(MANIFESTNAME_DESCRIPTOR, it) }
        input.playlistType?.let { field(PLAYLISTTYPE_DESCRIPTOR, it.value) }
        input.playlistWindowSeconds?.let { field(PLAYLISTWINDOWSECONDS_DESCRIPTOR, it) }
        input.programDateTimeIntervalSeconds?.let { field(PROGRAMDATETIMEINTERVALSECONDS_DESCRIPTOR, it) }
    }
}
