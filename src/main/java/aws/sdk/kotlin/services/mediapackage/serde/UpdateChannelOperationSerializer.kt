/*
 * Builds the HTTP request for an update-channel call: a PUT whose path is channels followed by the
 * request id. The body is a JSON object that carries only the optional description, and a JSON
 * content type is added when none is set yet.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.UpdateChannelRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateChannelOperationSerializer : HttpSerializer.NonStreaming<UpdateChannelRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateChannelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // The id is part of the path, so a null, empty or whitespace-only id such as "  "
            // fails here with IllegalArgumentException before any request is built.
            require(!input.id.isNullOrBlank()) { "id is bound to the URI and must not be null or blank" }
            path.encodedSegments {
                add(PercentEncoding.path.encode("channels"))
                // The smithyLabel encoding percent-encodes the id as a single segment, so
                // characters like "/" cannot split it into extra path segments.
                add(PercentEncoding.smithyLabel.encode(input.id))
            }
        }

        val payload = serializeUpdateChannelOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder and only fills the header when
        // it is absent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUpdateChannelOperationBody(context: ExecutionContext, input: UpdateChannelRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {

        // A null description is left out of the object rather than written as a JSON null.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
