package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DeleteChannelRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteChannelOperationSerializer : HttpSerializer.NonStreaming<DeleteChannelRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteChannelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        val url = builder.url
        // The id becomes a path segment, so a null or blank id could not build a valid URL; this fails
        // fast before any request is sent.
        require(!input.id.isNullOrBlank()) { "id is bound to the URI and must not be null or blank" }
        url.path.encodedSegments {
            add(PercentEncoding.path.encode("channels"))
            // Label encoding escapes characters such as "/" so an id cannot add extra path
            // segments.
            add(PercentEncoding.smithyLabel.encode(input.id))
        }

        return builder
    }
}
