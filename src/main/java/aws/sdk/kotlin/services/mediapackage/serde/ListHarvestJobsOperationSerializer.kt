/*
 * Builds the GET request for listing harvest jobs. It sends no body, and each optional filter of
 * ListHarvestJobsRequest that is set becomes a query parameter on the fixed /harvest_jobs path.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.ListHarvestJobsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListHarvestJobsOperationSerializer : HttpSerializer.NonStreaming<ListHarvestJobsRequest> {
    override fun serialize(context: ExecutionContext, input: ListHarvestJobsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path.encoded = "/harvest_jobs"
            // Values are added in decoded form and encoded with the smithyLabel rules. A null
            // field is left out of the query instead of being sent as an empty value.
            parameters.decodedParameters(PercentEncoding.smithyLabel) {
                input.includeChannelId?.let { add("includeChannelId", it) }
                input.includeStatus?.let { add("includeStatus", it) }
                // maxResults is numeric and is converted to text; for example 50 becomes
                // maxResults=50.
                input.maxResults?.let { add("maxResults", it.toString()) }
                input.nextToken?.let { add("nextToken", it) }
            }
        }
        return builder
    }
}
