package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.UpdateChannelResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateChannelOperationDeserializer : HttpDeserializer.NonStreaming<UpdateChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateChannelResponse {
        // throwUpdateChannelError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) throwUpdateChannelError(context, call, payload)

        val builder = UpdateChannelResponse.Builder()
        // A null payload leaves every field unset; correctErrors and build still run on the empty
        // builder.
        if (payload != null) {
            deserializeUpdateChannelOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
