/*
 * Listing options: two string filters, a page size and a continuation token, all optional and null
 * by default.
 */
package aws.sdk.kotlin.services.mediapackage.model

class ListHarvestJobsRequest(
    val includeChannelId: String? = null,
    val includeStatus: String? = null,
    val maxResults: Int? = null,
    val nextToken: String? = null,
)
