/*
 * Builds the HTTP DELETE request that removes an origin endpoint, with the endpoint id as the
 * second path segment and no body.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DeleteOriginEndpointRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteOriginEndpointOperationSerializer : HttpSerializer.NonStreaming<DeleteOriginEndpointRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteOriginEndpointRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        val url = builder.url
        // The id is a path label, so a null or blank id is rejected before the request is built.
        require(!input.id.isNullOrBlank()) { "id is bound to the URI and must not be null or blank" }
        // Segments are added in order, so an id of ep1 gives the path /origin_endpoints/ep1. The
        // fixed segment uses path encoding and the id uses label encoding.
        url.path.encodedSegments {
            add(PercentEncoding.path.encode("origin_endpoints"))
            add(PercentEncoding.smithyLabel.encode(input.id))
        }

        // Only the method and path are set here.
        return builder
    }
}
