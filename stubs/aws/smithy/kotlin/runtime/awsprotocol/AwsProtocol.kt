// Stand-in for the runtime's protocol package: only the members this library calls.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** The same response with the already-read payload as its body (Empty for null). */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    copy(body = if (payload == null) HttpBody.Empty else HttpBody.fromBytes(payload))

class AwsErrorDetails(val code: String?, val message: String?, val requestId: String?)

/** Records the error code, message, request id and response on the exception's metadata. */
fun setAseErrorMetadata(exception: AwsServiceException, response: HttpResponse, errorDetails: AwsErrorDetails? = null) {
    val metadata = exception.sdkErrorMetadata
    metadata.errorCode = errorDetails?.code
    metadata.errorMessage = errorDetails?.message
    metadata.requestId = response.headers["x-amzn-requestid"]
    metadata.protocolResponse = response
}

// Both forms would have the same JVM signature, so this one gets another JVM name.
@JvmName("setAseErrorMetadataOnException")
fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: AwsErrorDetails? = null) {
    setAseErrorMetadata(this, response, errorDetails)
}
