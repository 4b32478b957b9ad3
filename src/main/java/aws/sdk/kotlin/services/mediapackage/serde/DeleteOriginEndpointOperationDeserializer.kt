/*
 * Turns the HTTP response of an origin endpoint delete into a result or a thrown exception. A
 * success status yields an empty response built from its builder. Any other status goes to the
 * private error helper, which reads a restJson1 error code from the headers and payload, picks a
 * matching exception deserializer by that code, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DeleteOriginEndpointResponse
import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteOriginEndpointOperationDeserializer : HttpDeserializer.NonStreaming<DeleteOriginEndpointResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteOriginEndpointResponse {
        // The helper returns Nothing, so the builder below is only reached for a success status.
        if (!call.response.status.isSuccess()) {
            throwDeleteOriginEndpointError(context, call, payload)
        }

        val builder = DeleteOriginEndpointResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwDeleteOriginEndpointError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response and call are rebuilt around the payload bytes, which were already read, so the
    // per-error deserializers and the metadata get the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // We couldn't parse the error (Smithy or otherwise) so we can't determine the correct error type
        // Wrap the raw exception and rethrow it
        val err = MediaPackageException("Failed to parse response as 'restJson1' error", ex)
        // Metadata is attached with no error details, since none could be parsed.
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Each listed code goes to its own deserializer; for example, code NotFoundException goes to
    // NotFoundExceptionDeserializer. Any code not listed falls back to the base exception, which
    // carries only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnprocessableEntityException" -> UnprocessableEntityExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> MediaPackageException(errorDetails.message)
    }

    // Attach the response and the deserialized ASE error metadata
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw ex
}
