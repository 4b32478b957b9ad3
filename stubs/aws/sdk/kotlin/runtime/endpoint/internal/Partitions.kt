// Stand-in for the runtime's endpoint partition package: only the members this library calls.
package aws.sdk.kotlin.runtime.endpoint.internal

import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint

class EndpointDefinition(
    val hostname: String? = null,
    val protocols: List<String> = emptyList(),
    val signatureVersions: List<String> = emptyList(),
)

class Partition(
    val id: String,
    val regionRegex: Regex,
    val partitionEndpoint: String,
    val isRegionalized: Boolean,
    val defaults: EndpointDefinition,
    val endpoints: Map<String, EndpointDefinition>,
)

/**
 * The partition that lists the region, else the first whose regex matches it, else null. The
 * region's entry wins over the partition defaults; `{region}` in the hostname is filled in.
 */
fun resolveEndpoint(partitions: List<Partition>, region: String): AwsEndpoint? {
    val partition = partitions.firstOrNull { region in it.endpoints }
        ?: partitions.firstOrNull { it.regionRegex.matches(region) }
        ?: return null
    val entry = partition.endpoints[region]
    val hostname = entry?.hostname ?: partition.defaults.hostname ?: return null
    val protocols = entry?.protocols?.takeIf { it.isNotEmpty() } ?: partition.defaults.protocols
    val scheme = if ("https" in protocols) "https" else protocols.firstOrNull() ?: "https"
    return AwsEndpoint("$scheme://${hostname.replace("{region}", region)}")
}
