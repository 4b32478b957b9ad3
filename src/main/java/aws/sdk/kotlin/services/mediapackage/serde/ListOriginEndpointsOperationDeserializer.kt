/*
 * Converts the HTTP response of the list-origin-endpoints call into a ListOriginEndpointsResponse,
 * or throws. A failure status is routed to throwListOriginEndpointsError, which parses the
 * restJson1 error and picks a typed exception by code. A success status with a body is streamed
 * through deserializeListOriginEndpointsOperationBody into the builder before correctErrors and
 * build run.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.ListOriginEndpointsResponse
import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.sdk.kotlin.services.mediapackage.model.OriginEndpoint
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ListOriginEndpointsOperationDeserializer : HttpDeserializer.NonStreaming<ListOriginEndpointsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListOriginEndpointsResponse {
        // Control never returns from the error path, so the builder is created only for a success
        // status.
        if (!call.response.status.isSuccess()) throwListOriginEndpointsError(context, call, payload)
        val builder = ListOriginEndpointsResponse.Builder()
        // A missing body is not an error here; the response is built with nextToken and
        // originEndpoints left unset.
        if (payload != null) deserializeListOriginEndpointsOperationBody(builder, payload)
    
        builder.correctErrors()
        return builder.build()
    }

}

internal fun throwListOriginEndpointsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Because payload was already consumed from the body, the response is rewrapped with those
    // bytes, and the copied call is what the typed exception deserializers read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // A parse failure produces a generic MediaPackageException wrapping the cause, with null
        // error details, and is thrown before any code matching.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw MediaPackageException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Six exact code strings map to dedicated deserializers. For example,
    // "TooManyRequestsException" builds that typed exception, and any other code yields
    // MediaPackageException with just the message.
    val exception = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnprocessableEntityException" -> UnprocessableEntityExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> MediaPackageException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is set on the exception before it
    // is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
    
internal fun deserializeListOriginEndpointsOperationBody(builder: ListOriginEndpointsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Fields are registered in the object descriptor, and findNextFieldIndex results are matched
    // against these descriptors' indexes.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val ORIGINENDPOINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("originEndpoints"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(ORIGINENDPOINTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when no field remains (null). Unrecognised keys are consumed by skipValue,
        // so extra members in the body do not break parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                ORIGINENDPOINTS_DESCRIPTOR.index -> builder.originEndpoints = deserializer.deserializeList(ORIGINENDPOINTS_DESCRIPTOR) {
                    val col0 = mutableListOf<OriginEndpoint>()
                    while (hasNextElement()) {
                        // A null element in originEndpoints raises DeserializationException, so a
                        // partly null list is never returned.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'OriginEndpoints'.")
                        // Each element is parsed by deserializeOriginEndpointDocument from the
                        // same shared deserializer, which advances past that element.
                        val el0 = deserializeOriginEndpointDocument(deserializer)
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
