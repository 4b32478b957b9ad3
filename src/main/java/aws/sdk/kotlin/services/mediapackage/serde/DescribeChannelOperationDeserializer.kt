/*
 * Turns the HTTP response of a channel describe call into a typed response or a thrown exception.
 * On success, the JSON body, if there is one, is walked field by field into the response builder.
 * Nested structures are handed to their own document deserializers, the tags map is built inline,
 * and unknown keys are skipped. On failure, the error helper parses the restJson1 error code, maps
 * it to a specific exception and throws it with the response attached. Both helpers are internal,
 * so other code in the package can call them.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DescribeChannelResponse
import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DescribeChannelOperationDeserializer : HttpDeserializer.NonStreaming<DescribeChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeChannelResponse {
        if (!call.response.status.isSuccess()) {
            throwDescribeChannelError(context, call, payload)
        }

        val builder = DescribeChannelResponse.Builder()
        // A null payload means no body fields are read; correctErrors still runs on the builder
        // before build.
        if (payload != null) {
            deserializeDescribeChannelOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeChannelError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, the cause is wrapped in the base exception, given the
    // response with no error details, and thrown at once.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (ex: Exception) { throw MediaPackageException("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) } }
    // Each listed code gets its own exception deserializer, which is given the wrapped call so it
    // can read the body. Any other code yields the base exception with the parsed message.
    val err = when(errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnprocessableEntityException" -> UnprocessableEntityExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> MediaPackageException(errorDetails.message)
    }
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeDescribeChannelOperationBody(builder: DescribeChannelResponse.Builder, payload: ByteArray) { 
    val deserializer = JsonDeserializer(payload)
    // Each descriptor pairs a JSON key with its kind. createdAt is read as a plain string, so no
    // date parsing happens here.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdAt"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EGRESSACCESSLOGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("egressAccessLogs"))
    val HLSINGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hlsIngest"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val INGRESSACCESSLOGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ingressAccessLogs"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    
    // findNextFieldIndex only recognises a field that is registered here, and the when below
    // matches on each descriptor's index.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EGRESSACCESSLOGS_DESCRIPTOR)
        field(HLSINGEST_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(INGRESSACCESSLOGS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns the index of the next registered key, or null when the
            // object ends, which leaves the loop. Keys that are not registered fall to skipValue,
            // so extra fields in the response are ignored.
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Nested structures are read from the same deserializer, so reading goes on after
                // each nested object ends.
                EGRESSACCESSLOGS_DESCRIPTOR.index -> builder.egressAccessLogs = deserializeEgressAccessLogsDocument(deserializer)
                HLSINGEST_DESCRIPTOR.index -> builder.hlsIngest = deserializeHlsIngestDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                INGRESSACCESSLOGS_DESCRIPTOR.index -> builder.ingressAccessLogs = deserializeIngressAccessLogsDocument(deserializer)
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    // For example, {"a":"x","b":null} yields a map holding only a=x, because the
                    // continue skips the store for b.
                    while (hasNextEntry()) {
                        val key0 = key()
                        val value0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            // entries with null values are dropped
                            deserializeNull()
                            continue
                        }
                        col0[key0] = value0
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
