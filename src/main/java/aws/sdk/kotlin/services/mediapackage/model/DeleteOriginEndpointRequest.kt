/*
 * Request holding a single optional id that defaults to null.
 */
package aws.sdk.kotlin.services.mediapackage.model

class DeleteOriginEndpointRequest(
    val id: String? = null,
)
