/*
 * Turns one JSON object into a DashPackage by reading it field by field into a
 * DashPackage.Builder. Each known JSON name gets a field descriptor, and all of them are
 * registered in OBJ_DESCRIPTOR, which drives deserializeStruct. The loop matches the index of each
 * field it meets and converts the value in one of several ways: as a scalar, as an enum parsed
 * from a string, as a list of enum strings, or as a nested struct handled by
 * deserializeDashEncryptionDocument or deserializeStreamSelectionDocument. Once the object ends,
 * correctErrors runs on the builder and then build produces the result.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.AdTriggersElement
import aws.sdk.kotlin.services.mediapackage.model.AdsOnDeliveryRestrictions
import aws.sdk.kotlin.services.mediapackage.model.DashPackage
import aws.sdk.kotlin.services.mediapackage.model.ManifestLayout
import aws.sdk.kotlin.services.mediapackage.model.PeriodTriggersElement
import aws.sdk.kotlin.services.mediapackage.model.Profile
import aws.sdk.kotlin.services.mediapackage.model.SegmentTemplateFormat
import aws.sdk.kotlin.services.mediapackage.model.UtcTiming
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDashPackageDocument(deserializer: Deserializer): DashPackage {
    val builder = DashPackage.Builder()
    // These descriptors are created again on every call. The when below matches on their index
    // values, so a descriptor that is not registered in OBJ_DESCRIPTOR is never matched and its
    // field falls to skipValue.
    val ADTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("adTriggers"))
    val ADSONDELIVERYRESTRICTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("adsOnDeliveryRestrictions"))
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("includeIframeOnlyStream"))
    val MANIFESTLAYOUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("manifestLayout"))
    val MANIFESTWINDOWSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("manifestWindowSeconds"))
    val MINBUFFERTIMESECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minBufferTimeSeconds"))
    val MINUPDATEPERIODSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minUpdatePeriodSeconds"))
    val PERIODTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("periodTriggers"))
    val PROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("profile"))
    val SEGMENTDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("segmentDurationSeconds"))
    val SEGMENTTEMPLATEFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("segmentTemplateFormat"))
    val STREAMSELECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamSelection"))
    val SUGGESTEDPRESENTATIONDELAYSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("suggestedPresentationDelaySeconds"))
    val UTCTIMING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("utcTiming"))
    val UTCTIMINGURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("utcTimingUri"))
    // All sixteen field descriptors are registered here, so that the struct reader can map JSON
    // names to the indexes used in the when below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(ADTRIGGERS_DESCRIPTOR)
                field(ADSONDELIVERYRESTRICTIONS_DESCRIPTOR)
                field(ENCRYPTION_DESCRIPTOR)
                field(INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR)
                field(MANIFESTLAYOUT_DESCRIPTOR)
                field(MANIFESTWINDOWSECONDS_DESCRIPTOR)
                field(MINBUFFERTIMESECONDS_DESCRIPTOR)
                field(MINUPDATEPERIODSECONDS_DESCRIPTOR)
                field(PERIODTRIGGERS_DESCRIPTOR)
                field(PROFILE_DESCRIPTOR)
                field(SEGMENTDURATIONSECONDS_DESCRIPTOR)
                field(SEGMENTTEMPLATEFORMAT_DESCRIPTOR)
                field(STREAMSELECTION_DESCRIPTOR)
                field(SUGGESTEDPRESENTATIONDELAYSECONDS_DESCRIPTOR)
                field(UTCTIMING_DESCRIPTOR)
                field(UTCTIMINGURI_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass handles one field. Every branch assigns to the builder, so if the same key
        // appears twice, the later value replaces the earlier one, and a key that is absent leaves
        // its builder property unset.
        loop@ while (true) {
            when(findNextFieldIndex()) {
                ADTRIGGERS_DESCRIPTOR.index -> {
                    // An empty JSON array still produces an empty list on the builder, not an
                    // unset value. For an array with three strings, three elements are added in
                    // array order.
                    val col0 = mutableListOf<AdTriggersElement>()
                    deserializer.deserializeList(ADTRIGGERS_DESCRIPTOR) {
                        loop@ while (hasNextElement()) {
                            // A null entry fails the whole response, and the elements read before
                            // it are discarded. For example, a second entry of null in a two-entry
                            // array throws the 'AdTriggers' exception, and adTriggers is never
                            // assigned.
                            val el0 = if (nextHasValue()) {
                                deserializeString().let { AdTriggersElement.fromValue(it) }
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'AdTriggers'.")
                            }
                            
                            col0.add(el0)
                        }
                    }
                    builder.adTriggers = col0
                }
                // Enum fields are read as plain strings and turned into model values by the enum
                // type's fromValue, so the handling of an unexpected string is decided there, not
                // here.
                ADSONDELIVERYRESTRICTIONS_DESCRIPTOR.index -> builder.adsOnDeliveryRestrictions = deserializeString().let { AdsOnDeliveryRestrictions.fromValue(it) }
                // The nested object is read by its own deserializer function from the same
                // deserializer. That call consumes the whole sub-object before the loop asks for
                // the next field.
                ENCRYPTION_DESCRIPTOR.index -> builder.encryption = deserializeDashEncryptionDocument(deserializer)
                INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR.index -> builder.includeIframeOnlyStream = deserializeBoolean()
                MANIFESTLAYOUT_DESCRIPTOR.index -> builder.manifestLayout = deserializeString().let { ManifestLayout.fromValue(it) }
                // Integer fields go through deserializeInt, so a JSON number outside Int range or
                // with a fraction is handled by the deserializer, not by this code.
                MANIFESTWINDOWSECONDS_DESCRIPTOR.index -> builder.manifestWindowSeconds = deserializeInt()
                MINBUFFERTIMESECONDS_DESCRIPTOR.index -> builder.minBufferTimeSeconds = deserializeInt()
                MINUPDATEPERIODSECONDS_DESCRIPTOR.index -> builder.minUpdatePeriodSeconds = deserializeInt()
                PERIODTRIGGERS_DESCRIPTOR.index -> {
                    val col1 = mutableListOf<PeriodTriggersElement>()
                    deserializer.deserializeList(PERIODTRIGGERS_DESCRIPTOR) {
                        loop@ while (hasNextElement()) {
                            // This loop has the same rules as the adTriggers list: null entries
                            // throw, and an empty array gives an empty list.
                            val el1 = if (nextHasValue()) {
                                deserializeString().let { PeriodTriggersElement.fromValue(it) }
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'PeriodTriggers'.")
                            }
                            
                            col1.add(el1)
                        }
                    }
                    builder.periodTriggers = col1
                }
                PROFILE_DESCRIPTOR.index -> builder.profile = deserializeString().let { Profile.fromValue(it) }
                SEGMENTDURATIONSECONDS_DESCRIPTOR.index -> builder.segmentDurationSeconds = deserializeInt()
                SEGMENTTEMPLATEFORMAT_DESCRIPTOR.index -> builder.segmentTemplateFormat = deserializeString().let { SegmentTemplateFormat.fromValue(it) }
                STREAMSELECTION_DESCRIPTOR.index -> builder.streamSelection = deserializeStreamSelectionDocument(deserializer)
                SUGGESTEDPRESENTATIONDELAYSECONDS_DESCRIPTOR.index -> builder.suggestedPresentationDelaySeconds = deserializeInt()
                UTCTIMING_DESCRIPTOR.index -> builder.utcTiming = deserializeString().let { UtcTiming.fromValue(it) }
                UTCTIMINGURI_DESCRIPTOR.index -> builder.utcTimingUri = deserializeString()
                // A null index means the object has no more fields, which ends the outer loop and
                // leaves deserializeStruct.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the filled builder before build, so whatever adjustments it makes are
    // present in the returned DashPackage.
    builder.correctErrors()
    return builder.build()
}
