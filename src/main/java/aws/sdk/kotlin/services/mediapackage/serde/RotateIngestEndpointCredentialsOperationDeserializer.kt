/*
 * Turns the HTTP response of the rotate-ingest-endpoint-credentials operation into either a
 * response object or a thrown exception. The deserializer checks the status first: a non-success
 * status goes to throwRotateIngestEndpointCredentialsError, which reads the restJson1 error code
 * and hands off to a per-error deserializer. A successful response with a body goes to
 * deserializeRotateIngestEndpointCredentialsOperationBody, which fills a shared builder field by
 * field. Nested structures in the body are delegated to their own document deserializers.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.sdk.kotlin.services.mediapackage.model.RotateIngestEndpointCredentialsResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class RotateIngestEndpointCredentialsOperationDeserializer : HttpDeserializer.NonStreaming<RotateIngestEndpointCredentialsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RotateIngestEndpointCredentialsResponse {
        // The error function returns Nothing, so execution continues past this line only for a
        // success status.
        if (!call.response.status.isSuccess()) throwRotateIngestEndpointCredentialsError(context, call, payload)

        val builder = RotateIngestEndpointCredentialsResponse.Builder()
        // A null payload skips body parsing, and build() then runs on a builder with every field
        // unset.
        payload?.let { deserializeRotateIngestEndpointCredentialsOperationBody(builder, it) }
        return builder.build()
    }
}

internal fun throwRotateIngestEndpointCredentialsError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // Error deserializers and error metadata both receive a call whose response carries the
    // payload bytes already read here.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error code and message cannot be parsed, a generic MediaPackageException is thrown
    // instead; it wraps the parse failure as its cause and still gets metadata from the response.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        val ex = MediaPackageException("Failed to parse response as 'restJson1' error", err)
        setAseErrorMetadata(ex, wrappedCall.response)
        throw ex
    }
    // The code must match one of these six names exactly; for example, "NotFoundException" is
    // built by NotFoundExceptionDeserializer, while any other or absent code falls to the generic
    // branch.
    val baseException = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnprocessableEntityException" -> UnprocessableEntityExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> {
            // The fallback keeps only the parsed message, so callers can't tell unknown codes
            // apart by exception type.
            MediaPackageException(errorDetails.message)
        }
    }
    // Metadata is attached in both the known and the fallback case, using the wrapped response and
    // the parsed error details.
    setAseErrorMetadata(baseException, wrappedResponse, errorDetails)
    throw baseException
}

/**
 * Field indexes come from the order in which the descriptors are registered in OBJ_DESCRIPTOR, and
 * the when branches below compare against those indexes.
 */
internal fun deserializeRotateIngestEndpointCredentialsOperationBody(builder: RotateIngestEndpointCredentialsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdAt"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EGRESSACCESSLOGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("egressAccessLogs"))
    val HLSINGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hlsIngest"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val INGRESSACCESSLOGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ingressAccessLogs"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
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
        loop@while (true) {
            // findNextFieldIndex returns null when the object ends; a field with no descriptor
            // yields some other value and is skipped.
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // The same deserializer is passed down, so the nested reader consumes the whole
                // nested object before this loop resumes.
                EGRESSACCESSLOGS_DESCRIPTOR.index -> builder.egressAccessLogs = deserializeEgressAccessLogsDocument(deserializer)
                HLSINGEST_DESCRIPTOR.index -> builder.hlsIngest = deserializeHlsIngestDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                INGRESSACCESSLOGS_DESCRIPTOR.index -> builder.ingressAccessLogs = deserializeIngressAccessLogsDocument(deserializer)
                TAGS_DESCRIPTOR.index -> deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<kotlin.String, kotlin.String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A tag key with no value aborts the whole response with a
                        // DeserializationException.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Tags'.")
                        val v0 = deserializeString()
                        // A repeated key keeps its last value; for example, keys a=1 then a=2
                        // leave a=2.
                        map0[k0] = v0
                    }
                    // A fresh map is assigned each time "tags" is seen, so a second "tags" field
                    // replaces the first instead of merging with it.
                    builder.tags = map0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
