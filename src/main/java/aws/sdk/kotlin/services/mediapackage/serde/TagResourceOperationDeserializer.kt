/*
 * Turns the HTTP result of a TagResource call into a TagResourceResponse, or throws. On success
 * the payload is not read, and the response is built from an empty builder. On a non-success
 * status, throwTagResourceError parses restJson1 error details from the headers and payload. It
 * then throws a MediaPackageException with error metadata attached.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.sdk.kotlin.services.mediapackage.model.TagResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationDeserializer : HttpDeserializer.NonStreaming<TagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
        // throwTagResourceError returns Nothing, so a failed status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) throwTagResourceError(context, call, payload)

        val builder = TagResourceResponse.Builder()
        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwTagResourceError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The copied call carries the given payload bytes in its response, and the error metadata is
    // set against that response.
    val wrappedCall = call.copy(response = call.response.withPayload(payload))
    // If the error body cannot be parsed, the parse exception is kept as the cause, and the
    // metadata is set with null details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw MediaPackageException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }
    // When parsing succeeds, the parsed message becomes the exception message, and the parsed
    // details go into the metadata.
    throw MediaPackageException(errorDetails.message)
        .apply { setAseErrorMetadata(wrappedCall.response, errorDetails) }
}
