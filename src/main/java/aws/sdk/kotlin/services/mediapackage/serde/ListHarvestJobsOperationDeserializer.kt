package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.ListHarvestJobsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an HTTP response for the list-harvest-jobs call into a ListHarvestJobsResponse, or throws
 * the matching service exception for a non-success status.
 */
class ListHarvestJobsOperationDeserializer : HttpDeserializer.NonStreaming<ListHarvestJobsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListHarvestJobsResponse {
        // Must run before any body parsing, since an error body has a different shape;
        // throwListHarvestJobsError never returns.
        if (!call.response.status.isSuccess()) throwListHarvestJobsError(context, call, payload)
        val builder = ListHarvestJobsResponse.Builder()
        // A null payload leaves every field unset rather than failing.
        if (payload != null) deserializeListHarvestJobsOperationBody(builder, payload)
    
        // Runs after parsing so fields the body omitted are filled before build() checks them.
        builder.correctErrors()
        return builder.build()
    }

}
