/*
 * Checks how the MediaPackage response deserializers turn failed or malformed responses into
 * exceptions. Every case goes through the read helper from TestSupport, which wraps a status, body
 * and headers in an HttpCall and calls deserialize. The failure helper then insists that a
 * MediaPackageException comes out. For modeled codes and for non-JSON bodies the cases run over
 * all eleven listed operations, while other cases pick single operations. The last test runs
 * successful responses whose lists or maps hold a JSON null and expects a
 * DeserializationException.
 */
package aws.sdk.kotlin.services.mediapackage

import aws.sdk.kotlin.services.mediapackage.model.ForbiddenException
import aws.sdk.kotlin.services.mediapackage.model.InternalServerErrorException
import aws.sdk.kotlin.services.mediapackage.model.MediaPackageException
import aws.sdk.kotlin.services.mediapackage.model.NotFoundException
import aws.sdk.kotlin.services.mediapackage.model.ServiceUnavailableException
import aws.sdk.kotlin.services.mediapackage.model.TooManyRequestsException
import aws.sdk.kotlin.services.mediapackage.model.UnprocessableEntityException
import aws.sdk.kotlin.services.mediapackage.serde.ConfigureLogsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.CreateOriginEndpointOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DeleteChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DeleteOriginEndpointOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DescribeChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.ListHarvestJobsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.ListOriginEndpointsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.RotateChannelCredentialsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.RotateIngestEndpointCredentialsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.UpdateChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.UpdateOriginEndpointOperationDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull

class ServiceErrorsTest {
    /**
     * TagResource is left out because the test below expects it to give a plain
     * MediaPackageException even for modeled codes; the non-JSON test adds it back.
     */
    private val operations: List<HttpDeserializer.NonStreaming<*>> = listOf(
        ConfigureLogsOperationDeserializer(), CreateOriginEndpointOperationDeserializer(), DeleteChannelOperationDeserializer(),
        DeleteOriginEndpointOperationDeserializer(), DescribeChannelOperationDeserializer(), ListHarvestJobsOperationDeserializer(),
        ListOriginEndpointsOperationDeserializer(), RotateChannelCredentialsOperationDeserializer(),
        RotateIngestEndpointCredentialsOperationDeserializer(), UpdateChannelOperationDeserializer(), UpdateOriginEndpointOperationDeserializer(),
    )

    /**
     * assertFailsWith passes for MediaPackageException or any subclass and returns the thrown
     * instance, so the callers check the exact class themselves through error::class.
     */
    private fun failure(operation: HttpDeserializer.NonStreaming<*>, status: Int, body: String?, vararg headers: Pair<String, String>) =
        assertFailsWith<MediaPackageException> { operation.read(status, body, *headers) }

    @Test
    fun `every modeled error code becomes its exception, in every operation, with message and metadata`() {
        // Six codes times eleven operations gives 66 cases, each checked for class, message and
        // metadata.
        val modeled: Map<String, KClass<out MediaPackageException>> = mapOf(
            "ForbiddenException" to ForbiddenException::class, "InternalServerErrorException" to InternalServerErrorException::class,
            "NotFoundException" to NotFoundException::class, "ServiceUnavailableException" to ServiceUnavailableException::class,
            "TooManyRequestsException" to TooManyRequestsException::class, "UnprocessableEntityException" to UnprocessableEntityException::class,
        )
        for (operation in operations) for ((code, type) in modeled) {
            // The status is 400 for every code, so only the body's code can pick the exception
            // class.
            val error = failure(operation, 400, """{"code":"$code","message":"went wrong"}""", "x-amzn-requestid" to "req-1")
            // The exact KClass is compared, so a parent class would fail; the message names the
            // operation and code of the failing pair.
            assertEquals(type, error::class, "$operation $code")
            assertEquals("went wrong", error.message)
            val metadata = error.sdkErrorMetadata
            // RestJsonErrorDeserializer reads the code and message from the body, and
            // setAseErrorMetadata reads the request id from the x-amzn-requestid header.
            assertEquals(listOf(code, "went wrong", "req-1"), listOf(metadata.errorCode, metadata.errorMessage, metadata.requestId))
            // protocolResponse is the response itself, so its status must still read 400.
            assertEquals(400, metadata.protocolResponse?.status?.value)
        }
    }

    @Test
    fun `TagResource throws a plain MediaPackageException even for a modeled code`() {
        // The code is still recorded in the metadata, but the expected class is exactly
        // MediaPackageException, not NotFoundException.
        val error = failure(TagResourceOperationDeserializer(), 404, """{"code":"NotFoundException","message":"no such arn"}""")
        assertEquals(MediaPackageException::class, error::class)
        assertEquals("no such arn", error.message)
        assertEquals("NotFoundException", error.sdkErrorMetadata.errorCode)
    }

    @Test
    fun `an unknown code gives a plain MediaPackageException with the message`() {
        // With no "code" key the code falls back to "__type", and with no "message" key the
        // message falls back to "Message"; "Teapot" matches no modeled exception.
        val error = failure(DescribeChannelOperationDeserializer(), 418, """{"__type":"Teapot","Message":"short and stout"}""")
        assertEquals(MediaPackageException::class, error::class)
        assertEquals("short and stout", error.message)
    }

    @Test
    fun `the error code is taken from the header first, without namespace or suffix`() {
        // The X-Amzn-ErrorType header wins over the body's __type. sanitizeCode keeps what follows
        // '#' and precedes ':', so the header value reduces to "TooManyRequestsException" and the
        // body's Forbidden code is ignored.
        val error = failure(
            ListHarvestJobsOperationDeserializer(), 429, """{"__type":"ns#ForbiddenException","errorMessage":"slow down"}""",
            "X-Amzn-ErrorType" to "TooManyRequestsException:http://internal.example/",
        )
        assertIs<TooManyRequestsException>(error)
        assertEquals("slow down", error.sdkErrorMetadata.errorMessage)
        // Without the header the body's "ns.api#ForbiddenException" loses everything up to '#';
        // with no ':' in it, substringBefore keeps the rest whole.
        assertIs<ForbiddenException>(failure(ListHarvestJobsOperationDeserializer(), 403, """{"__type":"ns.api#ForbiddenException"}"""))
    }

    @Test
    fun `a body that is not JSON fails with the parse error as cause`() {
        for (operation in operations + TagResourceOperationDeserializer()) {
            // The parser cannot read this body as a JSON object, so the error reader throws, and
            // that throw is expected as the cause.
            val error = failure(operation, 502, "<html>Bad Gateway</html>", "x-amzn-requestid" to "req-2")
            assertEquals(MediaPackageException::class, error::class)
            assertEquals("Failed to parse response as 'restJson1' error", error.message)
            assertIs<Exception>(error.cause)
            // The request id still comes from the header, while the code stays null because no
            // error details were read.
            assertEquals("req-2", error.sdkErrorMetadata.requestId)
            assertNull(error.sdkErrorMetadata.errorCode)
        }
    }

    @Test
    fun `a JSON null in a list or map that the reader rejects fails the response`() {
        // Puts a JSON null where the "video" tag value was.
        val nullTag = CHANNEL_JSON.replace(""""team":"video"""", """"team":null""")
        for (operation in listOf(ConfigureLogsOperationDeserializer(), UpdateChannelOperationDeserializer(), RotateChannelCredentialsOperationDeserializer(),
            RotateIngestEndpointCredentialsOperationDeserializer())) {
            // Status 200 takes the success path, so the expected type is DeserializationException,
            // not MediaPackageException.
            assertFailsWith<DeserializationException> { operation.read(200, nullTag) }
        }
        // DescribeChannel drops a null tag instead
        assertEquals(emptyMap(), DescribeChannelOperationDeserializer().read(200, nullTag).tags)

        // Each pair nulls one value in the fixture: the second whitelist entry, the second
        // systemIds entry, the HLS manifest ad trigger, the DASH ad trigger and the tag value. The
        // quotes are part of the match, so ["cidr-a","cidr-b"] becomes ["cidr-a",null].
        val rejected = listOf(""""cidr-b"""" to "null", """"sys2"""" to "null", """"BREAK"""" to "null", """"SPLICE_INSERT"""" to "null",
            """"env":"prod"""" to """"env":null""")
        for ((value, replacement) in rejected) {
            // replace changes every occurrence; each chosen value appears once in
            // ORIGIN_ENDPOINT_JSON.
            val body = ORIGIN_ENDPOINT_JSON.replace(value, replacement)
            assertFailsWith<DeserializationException>(value) { CreateOriginEndpointOperationDeserializer().read(200, body) }
            // The same body also runs as the only element of a list, so the list reader must pass
            // on the endpoint reader's failure.
            assertFailsWith<DeserializationException>(value) { ListOriginEndpointsOperationDeserializer().read(200, """{"originEndpoints":[$body]}""") }
        }
        // A null element in the top-level list itself is expected to fail as well.
        assertFailsWith<DeserializationException> { ListOriginEndpointsOperationDeserializer().read(200, """{"originEndpoints":[null]}""") }
        assertFailsWith<DeserializationException> { ListHarvestJobsOperationDeserializer().read(200, """{"harvestJobs":[null]}""") }
    }
}
