/*
 * One page result: an optional list of HarvestJob records and an optional nextToken string, both
 * read from the Builder at build() time.
 */
package aws.sdk.kotlin.services.mediapackage.model

class ListHarvestJobsResponse private constructor(builder: Builder) {
    val harvestJobs: List<HarvestJob>? = builder.harvestJobs
    val nextToken: String? = builder.nextToken

    class Builder {
        var harvestJobs: List<HarvestJob>? = null
        var nextToken: String? = null
        fun build(): ListHarvestJobsResponse = ListHarvestJobsResponse(this)
        fun correctErrors(): Builder = this
    }
}
