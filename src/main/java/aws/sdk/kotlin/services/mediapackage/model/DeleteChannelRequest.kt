/*
 * Request carrying only an optional id, null by default.
 */
package aws.sdk.kotlin.services.mediapackage.model

class DeleteChannelRequest(
    val id: String? = null,
)
