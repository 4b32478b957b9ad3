package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DescribeChannelResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeChannelOperationDeserializer : HttpDeserializer.NonStreaming<DescribeChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeChannelResponse {
        // Non-success statuses always throw, so the code below only handles 2xx responses.
        if (!call.response.status.isSuccess()) {
            throwDescribeChannelError(context, call, payload)
        }

        val builder = DescribeChannelResponse.Builder()
        // A null payload leaves every field unset instead of failing; correctErrors then fills
        // required defaults.
        if (payload != null) {
            deserializeDescribeChannelOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
