// Stand-in for the runtime's client exception package: only the members this library calls.
package aws.sdk.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

open class ClientException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

/** Base of the service's exceptions; its metadata is filled by setAseErrorMetadata. */
open class AwsServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    val sdkErrorMetadata: AwsErrorMetadata = AwsErrorMetadata()
}

class AwsErrorMetadata {
    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var protocolResponse: HttpResponse? = null
}
