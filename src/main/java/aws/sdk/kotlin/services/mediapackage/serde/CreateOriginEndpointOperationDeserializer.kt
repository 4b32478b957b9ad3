/*
 * Turns the HTTP result of a create-origin-endpoint call into a CreateOriginEndpointResponse or a
 * thrown exception. deserialize checks the status first. A failing status goes to
 * throwCreateOriginEndpointError, which reads the restJson1 error code and hands the call to the
 * exception deserializer for that code. A successful body goes to
 * deserializeCreateOriginEndpointOperationBody, which reads the JSON object key by key into a
 * builder, and deserialize then corrects and builds the response.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.CreateOriginEndpointResponse
import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.sdk.kotlin.services.mediapackage.model.Origination
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateOriginEndpointOperationDeserializer : HttpDeserializer.NonStreaming<CreateOriginEndpointResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateOriginEndpointResponse {
        val response = call.response
        // throwCreateOriginEndpointError returns Nothing, so on any non-success status control
        // never reaches the builder below.
        if (!response.status.isSuccess()) {
            throwCreateOriginEndpointError(context, call, payload)
        }

        val builder = CreateOriginEndpointResponse.Builder()
        // A null payload skips body parsing, so the builder is corrected and built with every
        // field unset. JSON keys absent from a body likewise stay unset.
        payload?.let { deserializeCreateOriginEndpointOperationBody(builder, payload) }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. The thrown exception is either a code-specific exception or a generic
 * MediaPackageException.
 */
internal fun throwCreateOriginEndpointError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // Rebuilds the response with the already-read payload attached. The code-specific
    // deserializers and the error metadata then see a call whose body is those same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself cannot be parsed, a generic MediaPackageException is thrown
    // with the parse failure as its cause. Its error metadata gets null details because no code or
    // message was recovered.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (ex: Exception) {
        val e = MediaPackageException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Picks the exception type by the parsed error code. For example, "NotFoundException" goes to
    // NotFoundExceptionDeserializer. A code not listed here, including a missing one, falls to a
    // generic MediaPackageException that carries only the parsed message.
    val e = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnprocessableEntityException" -> UnprocessableEntityExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> MediaPackageException(errorDetails.message)
    }

    // Runs after the when, so the specific and generic exceptions alike get the response and error
    // details attached before being thrown.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

/**
 * The descriptors are built anew on each call. Each one pairs a serial kind with the JSON key it
 * matches.
 */
internal fun deserializeCreateOriginEndpointOperationBody(builder: CreateOriginEndpointResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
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
    // Declared as Enum, but the value is read as a plain string and then mapped through
    // Origination.fromValue.
    val ORIGINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("origination"))
    val STARTOVERWINDOWSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("startoverWindowSeconds"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TIMEDELAYSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("timeDelaySeconds"))
    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    val WHITELIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("whitelist"))

    // Registering a descriptor here gives it the index that findNextFieldIndex reports and that
    // the when below compares against. A descriptor left out of this block could never be matched.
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
        // Reads keys in whatever order the JSON has them until findNextFieldIndex returns null at
        // the end of the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // Nested structures are handed to document deserializers on the same deserializer,
                // which consume the whole nested object before the loop continues.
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
                ORIGINATION_DESCRIPTOR.index -> builder.origination = Origination.fromValue(deserializeString())
                STARTOVERWINDOWSECONDS_DESCRIPTOR.index -> builder.startoverWindowSeconds = deserializeInt()
                // Builds the tags map entry by entry. A JSON null as a value throws instead of
                // being stored. A repeated key overwrites the earlier one, so {"a":"1","a":"2"}
                // yields a mapped to "2".
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        val v0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'Tags'.")
                        }

                        col0[key0] = v0
                    }
                    col0
                }
                TIMEDELAYSECONDS_DESCRIPTOR.index -> builder.timeDelaySeconds = deserializeInt()
                URL_DESCRIPTOR.index -> builder.url = deserializeString()
                // Keeps the elements in their JSON order. Any null element aborts the whole
                // response with a DeserializationException.
                WHITELIST_DESCRIPTOR.index -> builder.whitelist = deserializer.deserializeList(WHITELIST_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'Whitelist'.")
                        }

                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the object has ended. Any other unmatched index is a key not
                // registered above, and its value is skipped so that parsing continues.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
