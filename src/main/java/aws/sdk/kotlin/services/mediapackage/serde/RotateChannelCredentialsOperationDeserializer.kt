package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.RotateChannelCredentialsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RotateChannelCredentialsOperationDeserializer : HttpDeserializer.NonStreaming<RotateChannelCredentialsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RotateChannelCredentialsResponse {
        val response = call.response
        // A non-success status goes to the error path, so the body is parsed as a response only
        // for success codes.
        if (!response.status.isSuccess()) throwRotateChannelCredentialsError(context, call, payload)
        val builder = RotateChannelCredentialsResponse.Builder()
        // With no payload the builder stays empty and the response still builds, passing through
        // correctErrors first.
        if(payload != null) deserializeRotateChannelCredentialsOperationBody(builder, payload)
        return builder.correctErrors().build()
    }
}
