/*
 * Plain request holding an optional channel id and description, both defaulting to null.
 */
package aws.sdk.kotlin.services.mediapackage.model

class UpdateChannelRequest(
    val id: String? = null,
    val description: String? = null,
)
