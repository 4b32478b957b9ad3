/*
 * Immutable ingest endpoint: an id, a url and a username and password pair, all optional strings
 * read from the Builder when build() runs.
 */
package aws.sdk.kotlin.services.mediapackage.model

class IngestEndpoint private constructor(builder: Builder) {
    val id: String? = builder.id
    val password: String? = builder.password
    val url: String? = builder.url
    val username: String? = builder.username

    class Builder {
        var id: String? = null
        var password: String? = null
        var url: String? = null
        var username: String? = null
        fun build(): IngestEndpoint = IngestEndpoint(this)
        fun correctErrors(): Builder = this
    }
}
