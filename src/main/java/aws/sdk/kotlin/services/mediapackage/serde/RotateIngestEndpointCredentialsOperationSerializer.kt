/*
 * Builds the PUT request that rotates ingest endpoint credentials, with the path
 * channels/{id}/ingest_endpoints/{ingestEndpointId}/credentials. Only the method and the path are
 * set here; no body, headers or query are added.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.RotateIngestEndpointCredentialsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class RotateIngestEndpointCredentialsOperationSerializer : HttpSerializer.NonStreaming<RotateIngestEndpointCredentialsRequest> {
    override fun serialize(context: ExecutionContext, input: RotateIngestEndpointCredentialsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // Both labels are checked before any segment is added, so a null or blank id fails with
            // IllegalArgumentException.
            if (input.id.isNullOrBlank()) throw kotlin.IllegalArgumentException("id is bound to the URI and must not be null or blank")
            if (input.ingestEndpointId.isNullOrBlank()) throw kotlin.IllegalArgumentException("ingestEndpointId is bound to the URI and must not be null or blank")
            // Literal segments use path encoding and the two ids use label encoding. For example,
            // id "ch1" and ingestEndpointId "ep9" give
            // channels/ch1/ingest_endpoints/ep9/credentials.
            path.encodedSegments {
                add(PercentEncoding.path.encode("channels"))
                add(PercentEncoding.smithyLabel.encode(input.id))
                add(PercentEncoding.path.encode("ingest_endpoints"))
                add(PercentEncoding.smithyLabel.encode(input.ingestEndpointId))
                add(PercentEncoding.path.encode("credentials"))
            }
        }
        return builder
    }
}
