// Stand-in for the runtime's endpoint package: only the members this library calls.
package aws.sdk.kotlin.runtime.endpoint

/** The endpoint as a `scheme://host` URL. */
data class AwsEndpoint(val url: String)

interface AwsEndpointResolver {
    suspend fun resolve(service: String, region: String): AwsEndpoint
}
