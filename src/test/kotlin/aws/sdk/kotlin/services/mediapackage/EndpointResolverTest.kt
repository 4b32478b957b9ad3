/*
 * Checks DefaultEndpointResolver. Region names across partitions must map to the expected https
 * URLs, and an unknown region must fail with a ClientException carrying a fixed message.
 */
package aws.sdk.kotlin.services.mediapackage

import aws.sdk.kotlin.runtime.ClientException
import aws.sdk.kotlin.services.mediapackage.internal.DefaultEndpointResolver
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class EndpointResolverTest {
    private val resolver = DefaultEndpointResolver()

    @Test
    fun `resolves regions of each partition from the table`() = runBlocking {
        // For the same service name, commercial and China regions give different host suffixes:
        // amazonaws.com and amazonaws.com.cn.
        assertEquals("https://mediapackage.us-east-1.amazonaws.com", resolver.resolve("mediapackage", "us-east-1").url)
        assertEquals("https://mediapackage.cn-north-1.amazonaws.com.cn", resolver.resolve("mediapackage", "cn-north-1").url)
        // listed in aws-iso although the aws regex is tried first
        assertEquals("https://mediapackage.us-iso-east-1.c2s.ic.gov", resolver.resolve("mediapackage", "us-iso-east-1").url)
        // not listed anywhere: taken by its partition's regex
        assertEquals("https://mediapackage.us-isob-east-1.sc2s.sgov.gov", resolver.resolve("mediapackage", "us-isob-east-1").url)
    }

    @Test
    fun `a region that no partition takes is a ClientException`() {
        // resolve is called inside runBlocking, which itself sits inside assertFailsWith, so the
        // ClientException thrown during resolution reaches the assertion.
        val error = assertFailsWith<ClientException> { runBlocking { resolver.resolve("mediapackage", "moon-base-1") } }
        assertEquals("unable to resolve endpoint for region: moon-base-1", error.message)
    }
}
