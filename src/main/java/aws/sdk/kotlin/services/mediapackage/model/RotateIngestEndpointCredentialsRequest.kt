/*
 * Request with an optional id and an optional ingestEndpointId, both null by default.
 */
package aws.sdk.kotlin.services.mediapackage.model

class RotateIngestEndpointCredentialsRequest(
    val id: String? = null,
    val ingestEndpointId: String? = null,
)
