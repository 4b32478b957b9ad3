/*
 * Builds the HTTP request for describing one channel: a bodiless GET whose path is /channels/
 * followed by the label-encoded channel id.
 */
package aws.sdk.kotlin.services.mediapackage.transform

import aws.sdk.kotlin.services.mediapackage.model.DescribeChannelRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeChannelOperationSerializer : HttpSerialize<DescribeChannelRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeChannelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // The id is encoded before joining so it stays a single path segment; joinToString
            // adds the leading slash, so an id of "abc" yields "/channels/abc".
            path = listOf("channels", "${input.id}".encodeLabel()).joinToString(prefix = "/", separator = "/")
        }
        
        // Only method and path are set here; no body or headers are added.
        return builder
    }
}
