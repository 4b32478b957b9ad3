package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.ListOriginEndpointsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an HTTP response for the list-origin-endpoints call into a ListOriginEndpointsResponse, or
 * throws the matching service exception for a non-success status.
 */
class ListOriginEndpointsOperationDeserializer : HttpDeserializer.NonStreaming<ListOriginEndpointsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListOriginEndpointsResponse {
        // Must run before any body parsing; throwListOriginEndpointsError never returns.
        if (!call.response.status.isSuccess()) throwListOriginEndpointsError(context, call, payload)
        val builder = ListOriginEndpointsResponse.Builder()
        // A null payload leaves every field unset rather than failing.
        if (payload != null) deserializeListOriginEndpointsOperationBody(builder, payload)
    
        // Runs after parsing so fields the body omitted are filled before build() checks them.
        builder.correctErrors()
        return builder.build()
    }

}
