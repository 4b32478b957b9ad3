/*
 * Holds an optional list of OriginEndpoint records and an optional nextToken, read from the
 * Builder when build() runs; null and empty lists stay distinct.
 */
package aws.sdk.kotlin.services.mediapackage.model

class ListOriginEndpointsResponse private constructor(builder: Builder) {
    val nextToken: String? = builder.nextToken
    val originEndpoints: List<OriginEndpoint>? = builder.originEndpoints

    class Builder {
        var nextToken: String? = null
        var originEndpoints: List<OriginEndpoint>? = null
        fun build(): ListOriginEndpointsResponse = ListOriginEndpointsResponse(this)
        fun correctErrors(): Builder = this
    }
}
