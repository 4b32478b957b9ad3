/*
 * Resolves the network endpoint for this service from a region name by passing a fixed, file-level
 * list of partitions to the runtime's resolveEndpoint helper. Each partition pairs a name and a
 * region-matching pattern with a default endpoint definition (a hostname template with a {region}
 * placeholder, https and v4 signing) and a map of listed regions, each given an empty definition.
 */
package aws.sdk.kotlin.services.mediapackage.internal

import aws.sdk.kotlin.runtime.ClientException
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.runtime.endpoint.internal.EndpointDefinition
import aws.sdk.kotlin.runtime.endpoint.internal.Partition
import aws.sdk.kotlin.runtime.endpoint.internal.resolveEndpoint

/**
 * Holds no state; the partition table is a top-level value built once and shared by every
 * instance.
 */
class DefaultEndpointResolver : AwsEndpointResolver {
    /**
     * Returns whatever resolveEndpoint finds for the region in servicePartitions, and turns a null
     * result into a ClientException naming the region, so callers get either an endpoint or an
     * exception. The patterns do not overlap for names like us-gov-west-1: the aws pattern rejects
     * it because \w+ cannot span the hyphen after "gov" before the digits, so only the aws-us-gov
     * pattern matches it.
     */
    override suspend fun resolve(service: String, region: String): AwsEndpoint =
        resolveEndpoint(servicePartitions, region) ?: throw ClientException("unable to resolve endpoint for region: $region")
}

// Partitions in order: aws, aws-cn, aws-iso, aws-iso-b, aws-us-gov
private val servicePartitions = listOf(
    Partition(
        "aws",
        Regex("^(us|eu|ap|sa|ca|me|af)\\-\\w+\\-\\d+\$"),
        "",
        true,
        EndpointDefinition(
            hostname = "mediapackage.{region}.amazonaws.com",
            protocols = listOf("https"),
            signatureVersions = listOf("v4")
        ),
        mapOf(
            "ap-northeast-1" to EndpointDefinition(),
            "ap-northeast-2" to EndpointDefinition(),
            "ap-south-1" to EndpointDefinition(),
            "ap-southeast-1" to EndpointDefinition(),
            "ap-southeast-2" to EndpointDefinition(),
            "eu-central-1" to EndpointDefinition(),
            "eu-north-1" to EndpointDefinition(),
            "eu-west-1" to EndpointDefinition(),
            "eu-west-2" to EndpointDefinition(),
            "eu-west-3" to EndpointDefinition(),
            "sa-east-1" to EndpointDefinition(),
            "us-east-1" to EndpointDefinition(),
            "us-east-2" to EndpointDefinition(),
            "us-west-1" to EndpointDefinition(),
            "us-west-2" to EndpointDefinition()
        )
    ),
    Partition(
        "aws-cn",
        Regex("^cn\\-\\w+\\-\\d+\$"),
        "",
        true,
        EndpointDefinition(
            hostname = "mediapackage.{region}.amazonaws.com.cn",
            protocols = listOf("https"),
            signatureVersions = listOf("v4")
        ),
        emptyMap()
    ),
    Partition(
        "aws-iso",
        Regex("^us\\-iso\\-\\w+\\-\\d+\$"),
        "",
        true,
        EndpointDefinition(
            hostname = "mediapackage.{region}.c2s.ic.gov",
            protocols = listOf("https"),
            signatureVersions = listOf("v4")
        ),
        mapOf(
            "us-iso-east-1" to EndpointDefinition()
        )
    ),
    Partition(
        "aws-iso-b",
        Regex("^us\\-isob\\-\\w+\\-\\d+\$"),
        "",
        true,
        EndpointDefinition(
            hostname = "mediapackage.{region}.sc2s.sgov.gov",
            protocols = listOf("https"),
            signatureVersions = listOf("v4")
        ),
        emptyMap()
    ),
    Partition(
        "aws-us-gov",
        Regex("^us\\-gov\\-\\w+\\-\\d+\$"),
        "",
        true,
        EndpointDefinition(
            hostname = "mediapackage.{region}.amazonaws.com",
            protocols = listOf("https"),
            signatureVersions = listOf("v4")
        ),
        emptyMap()
    )
)
