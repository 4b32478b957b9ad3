/*
 * Turns a CreateOriginEndpointRequest into the JSON request body as bytes. Each request property
 * is paired with a field descriptor that fixes its JSON key and value kind. The descriptors are
 * collected into one object descriptor, and then each non-null property is written inside a single
 * JSON object. Nested package and authorization structures are handed to their own document
 * serializers, while tags and whitelist are written inline as a map and a list.
 */
package aws.sdk.kotlin.services.mediapackage.transform

import aws.sdk.kotlin.services.mediapackage.model.CreateOriginEndpointRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * A new serializer and a new set of descriptors are built on every call, so no state is shared
 * between requests.
 */
internal fun serializeCreateOriginEndpointOperationBody(context: ExecutionContext, input: CreateOriginEndpointRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JsonSerialName on each descriptor is the exact key written to the body, so renaming one
    // changes the wire format.
    val AUTHORIZATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("authorization"))
    val CHANNELID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelId"))
    val CMAFPACKAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cmafPackage"))
    val DASHPACKAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dashPackage"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val HLSPACKAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hlsPackage"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val MANIFESTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("manifestName"))
    val MSSPACKAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("mssPackage"))
    val ORIGINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("origination"))
    val STARTOVERWINDOWSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("startoverWindowSeconds"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TIMEDELAYSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("timeDelaySeconds"))
    val WHITELIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("whitelist"))
    // The object descriptor must list every field descriptor that the struct block below writes
    // with field, mapField or listField.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORIZATION_DESCRIPTOR)
        field(CHANNELID_DESCRIPTOR)
        field(CMAFPACKAGE_DESCRIPTOR)
        field(DASHPACKAGE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(HLSPACKAGE_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MANIFESTNAME_DESCRIPTOR)
        field(MSSPACKAGE_DESCRIPTOR)
        field(ORIGINATION_DESCRIPTOR)
        field(STARTOVERWINDOWSECONDS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TIMEDELAYSECONDS_DESCRIPTOR)
        field(WHITELIST_DESCRIPTOR)
    }

    // Every property is guarded by a null check, so unset properties are left out of the body
    // rather than written as null. For example, a request with only channelId and id set yields an
    // object with just those two keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.authorization?.let { field(AUTHORIZATION_DESCRIPTOR, it, ::serializeAuthorizationDocument) }
        input.channelId?.let { field(CHANNELID_DESCRIPTOR, it) }
        input.cmafPackage?.let { field(CMAFPACKAGE_DESCRIPTOR, it, ::serializeCmafPackageCreateOrUpdateParametersDocument) }
        input.dashPackage?.let { field(DASHPACKAGE_DESCRIPTOR, it, ::serializeDashPackageDocument) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.hlsPackage?.let { field(HLSPACKAGE_DESCRIPTOR, it, ::serializeHlsPackageDocument) }
        input.id?.let { field(ID_DESCRIPTOR, it) }
        input.manifestName?.let { field(MANIFESTNAME_DESCRIPTOR, it) }
        input.mssPackage?.let { field(MSSPACKAGE_DESCRIPTOR, it, ::serializeMssPackageDocument) }
        // The enum goes out as its value string, not as the Kotlin constant name.
        input.origination?.let { field(ORIGINATION_DESCRIPTOR, it.value) }
        input.startoverWindowSeconds?.let { field(STARTOVERWINDOWSECONDS_DESCRIPTOR, it) }
        // Each tag is written as one entry, in the map's own iteration order; an empty but
        // non-null map still produces an empty tags object.
        input.tags?.let {
            mapField(TAGS_DESCRIPTOR) {
                for((key0, value0) in it) {
                    entry(key0, value0)
                }
            }
        }
        input.timeDelaySeconds?.let { field(TIMEDELAYSECONDS_DESCRIPTOR, it) }
        // Whitelist items become a JSON array of strings in list order.
        input.whitelist?.let {
            listField(WHITELIST_DESCRIPTOR) {
                for(element0 in it) {
                    serializeString(element0)
                }
            }
        }
    }

    // The bytes are taken only after the struct block has finished writing.
    return serializer.toByteArray()
}
