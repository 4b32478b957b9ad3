/*
 * Exercises the origin endpoint and harvest job operations. Create, update and list responses are
 * read from ORIGIN_ENDPOINT_JSON and checked with assertOriginEndpoint. Delete and
 * list-harvest-jobs requests are checked for method, encoded path and query string. Harvest job
 * responses are checked field by field, including the nested S3 destination.
 */
package aws.sdk.kotlin.services.mediapackage

import aws.sdk.kotlin.services.mediapackage.model.DeleteOriginEndpointRequest
import aws.sdk.kotlin.services.mediapackage.model.ListHarvestJobsRequest
import aws.sdk.kotlin.services.mediapackage.model.Status
import aws.sdk.kotlin.services.mediapackage.serde.CreateOriginEndpointOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DeleteOriginEndpointOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.DeleteOriginEndpointOperationSerializer
import aws.sdk.kotlin.services.mediapackage.serde.ListHarvestJobsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.ListHarvestJobsOperationSerializer
import aws.sdk.kotlin.services.mediapackage.serde.ListOriginEndpointsOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.UpdateOriginEndpointOperationDeserializer
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull

class OriginEndpointOperationsTest {
    @Test
    fun `CreateOriginEndpoint reads the endpoint with all its packages`() {
        val r = CreateOriginEndpointOperationDeserializer().read(200, ORIGIN_ENDPOINT_JSON)
        // All seventeen endpoint properties are passed to assertOriginEndpoint, covering the CMAF,
        // DASH, HLS and MSS packages.
        assertOriginEndpoint(r.arn, r.authorization, r.channelId, r.cmafPackage, r.createdAt, r.dashPackage, r.description, r.hlsPackage, r.id,
            r.manifestName, r.mssPackage, r.origination, r.startoverWindowSeconds, r.tags, r.timeDelaySeconds, r.url, r.whitelist)
    }

    @Test
    fun `UpdateOriginEndpoint reads the endpoint with all its packages`() {
        val r = UpdateOriginEndpointOperationDeserializer().read(200, ORIGIN_ENDPOINT_JSON)
        assertOriginEndpoint(r.arn, r.authorization, r.channelId, r.cmafPackage, r.createdAt, r.dashPackage, r.description, r.hlsPackage, r.id,
            r.manifestName, r.mssPackage, r.origination, r.startoverWindowSeconds, r.tags, r.timeDelaySeconds, r.url, r.whitelist)
    }

    @Test
    fun `DeleteOriginEndpoint deletes by id and reads its response`() {
        val request = DeleteOriginEndpointOperationSerializer().serialize(context, DeleteOriginEndpointRequest(id = "oe/1"))
        assertEquals(HttpMethod.DELETE, request.method)
        // The slash in "oe/1" is encoded as %2F, so the id stays one segment under
        // /origin_endpoints.
        assertEquals("/origin_endpoints/oe%2F1", request.url.toString())
        // Unlike DeleteChannel, this response is read from an empty JSON object, which must also
        // yield a response.
        assertNotNull(DeleteOriginEndpointOperationDeserializer().read(202, "{}"))
    }

    @Test
    fun `ListOriginEndpoints reads each endpoint in full and the next token`() {
        // The endpoint JSON is wrapped in an array next to "nextToken", so each list element is
        // checked with the same fields as a single endpoint. single() fails unless exactly one
        // endpoint is read.
        val r = ListOriginEndpointsOperationDeserializer().read(200, """{"originEndpoints":[$ORIGIN_ENDPOINT_JSON],"nextToken":"page2"}""")
        assertEquals("page2", r.nextToken)
        val e = r.originEndpoints!!.single()
        assertOriginEndpoint(e.arn, e.authorization, e.channelId, e.cmafPackage, e.createdAt, e.dashPackage, e.description, e.hlsPackage, e.id,
            e.manifestName, e.mssPackage, e.origination, e.startoverWindowSeconds, e.tags, e.timeDelaySeconds, e.url, e.whitelist)
    }

    @Test
    fun `ListHarvestJobs queries only the given filters and reads the jobs`() {
        val serializer = ListHarvestJobsOperationSerializer()
        val request = serializer.serialize(context, ListHarvestJobsRequest(includeChannelId = "ch 1", maxResults = 25, nextToken = "a&b=c"))
        assertEquals(HttpMethod.GET, request.method)
        // Query parameters appear in the order includeChannelId, maxResults, nextToken, and 25 is
        // written as plain decimal. Values are percent-encoded: the space becomes %20, & becomes
        // %26 and = becomes %3D, so "a&b=c" cannot split into extra parameters.
        assertEquals("/harvest_jobs?includeChannelId=ch%201&maxResults=25&nextToken=a%26b%3Dc", request.url.toString())
        // With every filter null, neither parameters nor a "?" are added.
        assertEquals("/harvest_jobs", serializer.serialize(context, ListHarvestJobsRequest()).url.toString())

        val r = ListHarvestJobsOperationDeserializer().read(200, """{"nextToken":"t2","harvestJobs":[{"arn":"arn:hj","channelId":"ch1",
            "createdAt":"c","endTime":"e","id":"hj1","originEndpointId":"oe1","s3Destination":{"bucketName":"b","manifestKey":"k",
            "roleArn":"r"},"startTime":"s","status":"SUCCEEDED"}]}""")
        assertEquals("t2", r.nextToken)
        val job = r.harvestJobs!!.single()
        assertEquals(listOf("arn:hj", "ch1", "c", "e", "hj1", "oe1", "s"), listOf(job.arn, job.channelId, job.createdAt, job.endTime, job.id, job.originEndpointId, job.startTime))
        // The string "SUCCEEDED" must map to the Status.SUCCEEDED enum constant.
        assertEquals(Status.SUCCEEDED, job.status)
        // The nested s3Destination fields are reached with safe calls. A missing destination would
        // produce three nulls, which fail against the expected list.
        assertEquals(listOf("b", "k", "r"), listOf(job.s3Destination?.bucketName, job.s3Destination?.manifestKey, job.s3Destination?.roleArn))
    }
}
