/*
 * Read-only result of an origin endpoint update. It covers identity fields (ARN, id, channel id,
 * URL), an authorization block, one nullable field per packaging kind (CMAF, DASH, HLS, MSS), and
 * timing, origination, tag and whitelist settings. The Builder gathers values one by one, and
 * build() copies them into the matching read-only fields.
 */
package aws.sdk.kotlin.services.mediapackage.model

class UpdateOriginEndpointResponse private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val authorization: Authorization? = builder.authorization
    val channelId: String? = builder.channelId
    /**
     * cmafPackage, dashPackage, hlsPackage and mssPackage are independent nullable fields, so this
     * type itself does not limit how many are set.
     */
    val cmafPackage: CmafPackage? = builder.cmafPackage
    val createdAt: String? = builder.createdAt
    val dashPackage: DashPackage? = builder.dashPackage
    val description: String? = builder.description
    val hlsPackage: HlsPackage? = builder.hlsPackage
    val id: String? = builder.id
    val manifestName: String? = builder.manifestName
    val mssPackage: MssPackage? = builder.mssPackage
    val origination: Origination? = builder.origination
    /**
     * startoverWindowSeconds and timeDelaySeconds are nullable Ints, so an absent value reads as
     * null rather than 0.
     */
    val startoverWindowSeconds: Int? = builder.startoverWindowSeconds
    val tags: Map<String, String>? = builder.tags
    val timeDelaySeconds: Int? = builder.timeDelaySeconds
    val url: String? = builder.url
    /**
     * whitelist is a nullable list of strings, stored as the builder's reference.
     */
    val whitelist: List<String>? = builder.whitelist

    class Builder {
        var arn: String? = null
        var authorization: Authorization? = null
        var channelId: String? = null
        var cmafPackage: CmafPackage? = null
        var createdAt: String? = null
        var dashPackage: DashPackage? = null
        var description: String? = null
        var hlsPackage: HlsPackage? = null
        var id: String? = null
        var manifestName: String? = null
        var mssPackage: MssPackage? = null
        var origination: Origination? = null
        var startoverWindowSeconds: Int? = null
        var tags: Map<String, String>? = null
        var timeDelaySeconds: Int? = null
        var url: String? = null
        var whitelist: List<String>? = null
        fun build(): UpdateOriginEndpointResponse = UpdateOriginEndpointResponse(this)
        fun correctErrors(): Builder = this
    }
}
