package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DeleteChannelResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteChannelOperationDeserializer : HttpDeserializer.NonStreaming<DeleteChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteChannelResponse {
        val response = call.response
        // A non-success status is passed to throwDeleteChannelError before any response is built.
        if (!response.status.isSuccess()) throwDeleteChannelError(context, call, payload)
        // On success nothing is read from the payload or headers.
        val builder = DeleteChannelResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
