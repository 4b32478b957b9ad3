package aws.sdk.kotlin.services.mediapackage.transform

import aws.sdk.kotlin.services.mediapackage.model.RotateIngestEndpointCredentialsResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns a RotateIngestEndpointCredentials HTTP response into the typed response, or throws the
 * service error it carries.
 */
class RotateIngestEndpointCredentialsOperationDeserializer : HttpDeserialize<RotateIngestEndpointCredentialsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RotateIngestEndpointCredentialsResponse {
        // Non-2xx responses never reach the builder; the error path returns Nothing, so control
        // only continues on success.
        if (!response.status.isSuccess()) throwRotateIngestEndpointCredentialsError(context, response)

        val builder = RotateIngestEndpointCredentialsResponse.Builder()
        // A null body leaves every field unset rather than failing.
        response.body.readAll()?.let { deserializeRotateIngestEndpointCredentialsOperationBody(builder, it) }
        return builder.build()
    }
}
