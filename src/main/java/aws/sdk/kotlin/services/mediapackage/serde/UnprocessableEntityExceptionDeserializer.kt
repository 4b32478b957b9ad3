package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.UnprocessableEntityException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UnprocessableEntityExceptionDeserializer : HttpDeserializer.NonStreaming<UnprocessableEntityException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UnprocessableEntityException {
        val builder = UnprocessableEntityException.Builder()
        // A missing body still yields an exception, only with no message.
        if (payload != null) {
            deserializeUnprocessableEntityExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
