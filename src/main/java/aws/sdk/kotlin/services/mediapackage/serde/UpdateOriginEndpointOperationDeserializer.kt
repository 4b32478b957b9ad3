package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.UpdateOriginEndpointResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateOriginEndpointOperationDeserializer : HttpDeserializer.NonStreaming<UpdateOriginEndpointResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateOriginEndpointResponse {
        // Same pattern as UpdateChannel: the error function never returns, so only a success
        // status builds a response.
        if (!call.response.status.isSuccess()) throwUpdateOriginEndpointError(context, call, payload)

        val builder = UpdateOriginEndpointResponse.Builder()
        // Without a payload the response keeps all fields unset.
        if (payload != null) {
            deserializeUpdateOriginEndpointOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
