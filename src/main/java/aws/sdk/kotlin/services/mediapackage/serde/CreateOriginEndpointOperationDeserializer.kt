package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.CreateOriginEndpointResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateOriginEndpointOperationDeserializer : HttpDeserializer.NonStreaming<CreateOriginEndpointResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateOriginEndpointResponse {
        val response = call.response
        // A non-success status never reaches the builder, because throwCreateOriginEndpointError
        // returns Nothing and always throws.
        if (!response.status.isSuccess()) {
            throwCreateOriginEndpointError(context, call, payload)
        }

        val builder = CreateOriginEndpointResponse.Builder()
        // A null payload leaves every field unset, yet a response is still built and returned.
        payload?.let { deserializeCreateOriginEndpointOperationBody(builder, payload) }

        builder.correctErrors()
        return builder.build()
    }
}
