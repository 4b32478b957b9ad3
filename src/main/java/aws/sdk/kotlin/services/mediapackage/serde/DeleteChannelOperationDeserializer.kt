/*
 * Turns the HTTP reply to a DeleteChannel call into either a DeleteChannelResponse or a thrown
 * exception. A success status yields an empty response built without reading the body. Any other
 * status goes to the error path, which parses the restJson1 error body and picks a specific
 * exception deserializer by error code. That exception is then thrown with the response and error
 * details attached as metadata.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DeleteChannelResponse
import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteChannelOperationDeserializer : HttpDeserializer.NonStreaming<DeleteChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteChannelResponse {
        val response = call.response
        // throwDeleteChannelError returns Nothing, so on a failing status control never reaches
        // the builder below.
        if (!response.status.isSuccess()) throwDeleteChannelError(context, call, payload)
        // The payload is not read on success, so the response carries no fields parsed from the
        // body.
        val builder = DeleteChannelResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwDeleteChannelError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already-read payload is paired with the response, and the call is copied with it. The
    // specific deserializers and the error metadata then see the body bytes alongside the
    // response.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // We couldn't parse the error (Smithy or otherwise) so we can't determine the correct error type
        // Wrap the raw exception and rethrow it
        val err = MediaPackageException("Failed to parse response as 'restJson1' error", ex)
        // Parsing produced no error details, so only the wrapped response is recorded.
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // The error code picks the deserializer. A code matching none of the six names listed, such as
    // an error this client does not model, falls to a generic MediaPackageException carrying the
    // parsed message.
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
