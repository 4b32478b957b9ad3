/*
 * Exercises the channel operations through their serializers and deserializers. Requests are
 * checked for HTTP method, encoded path, body and headers, and a missing URI value must be
 * rejected. Responses are read from the CHANNEL_JSON body and checked field by field with
 * assertChannel.
 */
package aws.sdk.kotlin.services.mediapackage

import aws.sdk.kotlin.services.mediapackage.model.DeleteChannelRequest
import aws.sdk.kotlin.services.mediapackage.model.RotateIngestEndpointCredentialsRequest
import aws.sdk.kotlin.services.mediapackage.model.UpdateChannelRequest
import aws.sdk.kotlin.services.mediapackage.serde.ConfigureLogsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DeleteChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DeleteChannelOperationSerializer
import aws.sdk.kotlin.services.mediapackage.serde.DescribeChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.RotateChannelCredentialsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.RotateIngestEndpointCredentialsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.RotateIngestEndpointCredentialsOperationSerializer
import aws.sdk.kotlin.services.mediapackage.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.UpdateChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.UpdateChannelOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertSame

class ChannelOperationsTest {
    @Test
    fun `DeleteChannel request encodes the id as one segment, and reads its response`() {
        val request = DeleteChannelOperationSerializer().serialize(context, DeleteChannelRequest(id = "live/1"))
        assertEquals(HttpMethod.DELETE, request.method)
        // The slash inside "live/1" is percent-encoded to %2F. The id therefore stays one path
        // segment instead of adding a level under /channels/.
        assertEquals("/channels/live%2F1", request.url.toString())
        // A delete carries no body, and the check compares by identity against HttpBody.Empty.
        assertSame(HttpBody.Empty, request.body)
        // Status 202 with a null body must still produce a response object.
        assertNotNull(DeleteChannelOperationDeserializer().read(202, null))
    }

    @Test
    fun `a null URI label is rejected before the request is built`() {
        // Each of these requests lacks a value bound into the URI: the first two have no id and
        // the third has no ingestEndpointId. Each must fail with IllegalArgumentException before
        // any request exists.
        assertFailsWith<IllegalArgumentException> { DeleteChannelOperationSerializer().serialize(context, DeleteChannelRequest()) }
        assertFailsWith<IllegalArgumentException> { UpdateChannelOperationSerializer().serialize(context, UpdateChannelRequest(description = "d")) }
        assertFailsWith<IllegalArgumentException> {
            RotateIngestEndpointCredentialsOperationSerializer().serialize(context, RotateIngestEndpointCredentialsRequest(id = "ch1"))
        }
    }

    @Test
    fun `DescribeChannel reads every channel field`() {
        val r = DescribeChannelOperationDeserializer().read(200, CHANNEL_JSON)
        // Every operation that returns a channel is checked against the same JSON and the same
        // assertions, so all of them must read the same set of fields.
        assertChannel(r.arn, r.createdAt, r.description, r.egressAccessLogs, r.hlsIngest, r.id, r.ingressAccessLogs, r.tags)
    }

    @Test
    fun `UpdateChannel sends the description as JSON and reads the channel back`() {
        val request = UpdateChannelOperationSerializer().serialize(context, UpdateChannelRequest(id = "ch1", description = "news"))
        assertEquals(HttpMethod.PUT, request.method)
        assertEquals("/channels/ch1", request.url.toString())
        // Only the description goes into the body. id goes into the path and does not appear in
        // the JSON.
        assertEquals("""{"description":"news"}""", request.bodyText())
        // The Content-Type header is application/json because the request carries a JSON body.
        assertEquals("application/json", request.headers["Content-Type"])

        val r = UpdateChannelOperationDeserializer().read(200, CHANNEL_JSON)
        assertChannel(r.arn, r.createdAt, r.description, r.egressAccessLogs, r.hlsIngest, r.id, r.ingressAccessLogs, r.tags)
    }

    @Test
    fun `RotateChannelCredentials reads the channel`() {
        val r = RotateChannelCredentialsOperationDeserializer().read(200, CHANNEL_JSON)
        assertChannel(r.arn, r.createdAt, r.description, r.egressAccessLogs, r.hlsIngest, r.id, r.ingressAccessLogs, r.tags)
    }

    @Test
    fun `RotateIngestEndpointCredentials puts to the credentials path and reads the channel`() {
        val request = RotateIngestEndpointCredentialsOperationSerializer()
            .serialize(context, RotateIngestEndpointCredentialsRequest(id = "ch 1", ingestEndpointId = "ie/1"))
        assertEquals(HttpMethod.PUT, request.method)
        // Both labels are encoded separately: the space in "ch 1" becomes %20 and the slash in
        // "ie/1" becomes %2F. They sit between the fixed ingest_endpoints and credentials
        // segments.
        assertEquals("/channels/ch%201/ingest_endpoints/ie%2F1/credentials", request.url.toString())

        val r = RotateIngestEndpointCredentialsOperationDeserializer().read(200, CHANNEL_JSON)
        assertChannel(r.arn, r.createdAt, r.description, r.egressAccessLogs, r.hlsIngest, r.id, r.ingressAccessLogs, r.tags)
    }

    @Test
    fun `ConfigureLogs reads the channel`() {
        val r = ConfigureLogsOperationDeserializer().read(200, CHANNEL_JSON)
        assertChannel(r.arn, r.createdAt, r.description, r.egressAccessLogs, r.hlsIngest, r.id, r.ingressAccessLogs, r.tags)
    }

    @Test
    fun `TagResource succeeds without reading the body`() {
        // A 204 status with a null body is enough for TagResource to return a response.
        assertNotNull(TagResourceOperationDeserializer().read(204, null))
    }
}
