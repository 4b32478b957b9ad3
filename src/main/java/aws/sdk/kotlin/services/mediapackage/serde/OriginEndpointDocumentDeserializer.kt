/*
 * Reads one OriginEndpoint JSON object from a shared Deserializer and returns it built. Each JSON
 * key gets a field descriptor, and all descriptors are registered in one object descriptor. The
 * struct loop maps each key it meets to a descriptor index, which decides how the value is read:
 * strings and ints directly, the enum through Origination.fromValue, nested objects through the
 * matching document readers, and tags and whitelist through inline map and list loops. Nested
 * readers take the same deserializer, so they consume the nested value in place before the loop
 * asks for the next key.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.OriginEndpoint
import aws.sdk.kotlin.services.mediapackage.model.Origination
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Precondition: the deserializer must be positioned at the start of an OriginEndpoint object, and
 * on return it has consumed that whole object, so a caller nesting this inside a larger structure
 * can keep reading from the same stream.
 */
fun deserializeOriginEndpointDocument(deserializer: Deserializer): OriginEndpoint {
    val builder = OriginEndpoint.Builder()
    // Descriptors are rebuilt on each call; the kind states what value is expected, and the JSON
    // name is what findNextFieldIndex matches against each incoming key.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val AUTHORIZATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("authorization"))
    val CHANNELID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelId"))
    val CMAFPACKAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cmafPackage"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdAt"))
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
    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    val WHITELIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("whitelist"))
        
    // Registering a descriptor here gives it the index compared in the when below, so a descriptor
    // left out of this block would have no index to match its key against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(ARN_DESCRIPTOR)
        field(AUTHORIZATION_DESCRIPTOR)
        field(CHANNELID_DESCRIPTOR)
        field(CMAFPACKAGE_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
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
        field(URL_DESCRIPTOR)
        field(WHITELIST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass reads one key, so fields may arrive in any order, and a field absent from the
        // JSON leaves its builder property unset.
        loop@while(true) {
            when(findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                AUTHORIZATION_DESCRIPTOR.index -> builder.authorization = deserializeAuthorizationDocument(deserializer)
                CHANNELID_DESCRIPTOR.index -> builder.channelId = deserializeString()
                CMAFPACKAGE_DESCRIPTOR.index -> builder.cmafPackage = deserializeCmafPackageDocument(deserializer)
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeString()
                DASHPACKAGE_DESCRIPTOR.index -> builder.dashPackage = deserializeDashPackageDocument(deserializer)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                HLSPACKAGE_DESCRIPTOR.index -> builder.hlsPackage = deserializeHlsPackageDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                MANIFESTNAME_DESCRIPTOR.index -> builder.manifestName = deserializeString()
                MSSPACKAGE_DESCRIPTOR.index -> builder.mssPackage = deserializeMssPackageDocument(deserializer)
                // The enum arrives on the wire as a plain string and is converted by
                // Origination.fromValue before it is stored.
                ORIGINATION_DESCRIPTOR.index -> builder.origination = Origination.fromValue(deserializeString())
                STARTOVERWINDOWSECONDS_DESCRIPTOR.index -> builder.startoverWindowSeconds = deserializeInt()
                // Tags are collected into a fresh map, so an empty JSON object gives an empty map
                // rather than leaving tags unset.
                TAGS_DESCRIPTOR.index -> {
                    val tags0 = mutableMapOf<kotlin.String, kotlin.String>()
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        while(hasNextEntry()) {
                            val key0 = key()   
                            // A null tag value aborts the whole document with
                            // DeserializationException; a repeated key keeps the last value read,
                            // e.g. {"a":"1","a":"2"} ends as a=2.
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Tags'.")
                            val value0 = deserializeString()
                            tags0[key0] = value0
                        }
                    }
                    builder.tags = tags0
                }
                TIMEDELAYSECONDS_DESCRIPTOR.index -> builder.timeDelaySeconds = deserializeInt()
                URL_DESCRIPTOR.index -> builder.url = deserializeString()
                // Whitelist entries keep their JSON order; a null element throws, and an empty
                // array gives an empty list.
                WHITELIST_DESCRIPTOR.index -> {
                    val list0 = mutableListOf<String>()
                    deserializer.deserializeList(WHITELIST_DESCRIPTOR) {
                        while(hasNextElement()) {
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Whitelist'.")
                            val el0 = deserializeString()
                            list0.add(el0)
                        }
                    }
                    builder.whitelist = list0
                }
                // findNextFieldIndex returns null once the object has no more keys, which is the
                // only way this loop ends without an exception.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder is passed through correctErrors and then built, only after every key in the
    // object has been applied.
    return builder.correctErrors().build()
}
