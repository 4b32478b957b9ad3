/*
 * Read-only result of a channel update: ARN, id, description, creation time, nested egress and
 * ingress access-log settings, HLS ingest details and tags. A deserializer fills the mutable
 * Builder field by field and then calls build(), which copies each value across unchanged. A field
 * missing from the source stays null.
 */
package aws.sdk.kotlin.services.mediapackage.model

class UpdateChannelResponse private constructor(builder: Builder) {
    val arn: String? = builder.arn
    /**
     * createdAt is kept as a raw String, not parsed into a time type.
     */
    val createdAt: String? = builder.createdAt
    val description: String? = builder.description
    val egressAccessLogs: EgressAccessLogs? = builder.egressAccessLogs
    val hlsIngest: HlsIngest? = builder.hlsIngest
    val id: String? = builder.id
    val ingressAccessLogs: IngressAccessLogs? = builder.ingressAccessLogs
    /**
     * Tags arrive as a nullable String-to-String map; null means none were set, which differs from
     * an empty map.
     */
    val tags: Map<String, String>? = builder.tags

    class Builder {
        var arn: String? = null
        var createdAt: String? = null
        var description: String? = null
        var egressAccessLogs: EgressAccessLogs? = null
        var hlsIngest: HlsIngest? = null
        var id: String? = null
        var ingressAccessLogs: IngressAccessLogs? = null
        var tags: Map<String, String>? = null
        fun build(): UpdateChannelResponse = UpdateChannelResponse(this)
        fun correctErrors(): Builder = this
    }
}
