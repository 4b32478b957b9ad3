/*
 * Writes a DashPackage into a structured document, such as a JSON object, through the runtime
 * Serializer. One function opens a struct described by OBJ_DESCRIPTOR, writes each non-null
 * property under the name and kind from its field descriptor, and closes the struct. Enum
 * properties are written as their string value, and lists of enums as lists of strings. The two
 * nested objects are handed to their own document serializers. The descriptors are fixed
 * module-level values shared by every call.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DashPackage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Properties are written in the order listed below. A null property is skipped entirely, so the
 * output has no key for it rather than an explicit null.
 */
fun serializeDashPackageDocument(serializer: Serializer, input: DashPackage) {
    // The local shadows the parameter. Every field write below must go through the struct
    // serializer that beginStruct returns, and the closing endStruct runs on that same object.
    val serializer = serializer.beginStruct(OBJ_DESCRIPTOR)
    // An empty but non-null list still reaches listField and is written as a list with no
    // elements. Only null leaves the key out.
    input.adTriggers?.let { adTriggers ->
        serializer.listField(ADTRIGGERS_DESCRIPTOR) {
            for(el0 in adTriggers) {
                // Each trigger is an enum, so its string value is written instead of the enum
                // object itself.
                serializeString(el0.value)
            }
        }
    }
    input.adsOnDeliveryRestrictions?.let {
        // Enum fields use a String-valued write with an Enum descriptor, so the wire form is the
        // enum's value string.
        serializer.field(ADSONDELIVERYRESTRICTIONS_DESCRIPTOR, it.value)
    }
    input.encryption?.let {
        // The nested encryption object is not written inline. The function reference passes it to
        // serializeDashEncryptionDocument, so its inner fields follow that function's descriptors.
        serializer.field(ENCRYPTION_DESCRIPTOR, it, ::serializeDashEncryptionDocument)
    }
    input.includeIframeOnlyStream?.let {
        // Boolean and integer properties are passed as they are. Their descriptors here declare
        // Boolean and Integer kinds to match.
        serializer.field(INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR, it)
    }
    input.manifestLayout?.let {
        serializer.field(MANIFESTLAYOUT_DESCRIPTOR, it.value)
    }
    input.manifestWindowSeconds?.let {
        serializer.field(MANIFESTWINDOWSECONDS_DESCRIPTOR, it)
    }
    input.minBufferTimeSeconds?.let {
        serializer.field(MINBUFFERTIMESECONDS_DESCRIPTOR, it)
    }
    input.minUpdatePeriodSeconds?.let {
        serializer.field(MINUPDATEPERIODSECONDS_DESCRIPTOR, it)
    }
    input.periodTriggers?.let { periodTriggers ->
        serializer.listField(PERIODTRIGGERS_DESCRIPTOR) {
            for(el0 in periodTriggers) {
                // Same pattern as the ad triggers: each enum element becomes its string value
                // inside the list.
                serializeString(el0.value)
            }
        }
    }
    input.profile?.let {
        serializer.field(PROFILE_DESCRIPTOR, it.value)
    }
    input.segmentDurationSeconds?.let {
        serializer.field(SEGMENTDURATIONSECONDS_DESCRIPTOR, it)
    }
    input.segmentTemplateFormat?.let {
        serializer.field(SEGMENTTEMPLATEFORMAT_DESCRIPTOR, it.value)
    }
    input.streamSelection?.let {
        // Like encryption, the nested stream selection is delegated to its own serializer through
        // a function reference.
        serializer.field(STREAMSELECTION_DESCRIPTOR, it, ::serializeStreamSelectionDocument)
    }
    input.suggestedPresentationDelaySeconds?.let {
        serializer.field(SUGGESTEDPRESENTATIONDELAYSECONDS_DESCRIPTOR, it)
    }
    input.utcTiming?.let {
        serializer.field(UTCTIMING_DESCRIPTOR, it.value)
    }
    input.utcTimingUri?.let {
        serializer.field(UTCTIMINGURI_DESCRIPTOR, it)
    }
    // Closes the struct begun at the top. Every beginStruct is paired with this call on the same
    // serializer.
    serializer.endStruct()
}

/**
 * Each descriptor pairs a SerialKind with the JSON key written to the document. The key strings
 * are plain text, so a misspelling changes the output without any compile error.
 */
private val ADTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("adTriggers"))
private val ADSONDELIVERYRESTRICTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("adsOnDeliveryRestrictions"))
private val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
private val INCLUDEIFRAMEONLYSTREAM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("includeIframeOnlyStream"))
private val MANIFESTLAYOUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("manifestLayout"))
private val MANIFESTWINDOWSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("manifestWindowSeconds"))
private val MINBUFFERTIMESECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minBufferTimeSeconds"))
private val MINUPDATEPERIODSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minUpdatePeriodSeconds"))
private val PERIODTRIGGERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("periodTriggers"))
private val PROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("profile"))
private val SEGMENTDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("segmentDurationSeconds"))
private val SEGMENTTEMPLATEFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("segmentTemplateFormat"))
private val STREAMSELECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("streamSelection"))
private val SUGGESTEDPRESENTATIONDELAYSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("suggestedPresentationDelaySeconds"))
private val UTCTIMING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("utcTiming"))
private val UTCTIMINGURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("utcTimingUri"))

/**
 * Collects every field descriptor for the struct handed to beginStruct. A new property would be
 * added both here and as a write in the function above.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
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
