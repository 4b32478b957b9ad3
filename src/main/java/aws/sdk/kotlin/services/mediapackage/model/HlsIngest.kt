/*
 * Holds the optional list of ingest endpoints, the same list object the Builder had when build()
 * ran.
 */
package aws.sdk.kotlin.services.mediapackage.model

class HlsIngest private constructor(builder: Builder) {
    val ingestEndpoints: List<IngestEndpoint>? = builder.ingestEndpoints

    class Builder {
        var ingestEndpoints: List<IngestEndpoint>? = null
        fun build(): HlsIngest = HlsIngest(this)
        fun correctErrors(): Builder = this
    }
}
