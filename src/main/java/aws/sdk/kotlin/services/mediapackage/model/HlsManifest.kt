/*
 * Immutable description of one HLS manifest built from a Builder; unlike
 * HlsManifestCreateOrUpdateParameters it also carries a url, and unlike HlsPackage it has no
 * encryption, segment or stream-selection fields.
 */
package aws.sdk.kotlin.services.mediapackage.model

class HlsManifest private constructor(builder: Builder) {
    val adMarkers: AdMarkers? = builder.adMarkers
    val adTriggers: List<AdTriggersElement>? = builder.adTriggers
    val adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = builder.adsOnDeliveryRestrictions
    val id: String? = builder.id
    /**
     * Nullable Boolean: null when the builder never set it, which differs from false.
     */
    val includeIframeOnlyStream: Boolean? = builder.includeIframeOnlyStream
    val manifestName: String? = builder.manifestName
    val playlistType: PlaylistType? = builder.playlistType
    val playlistWindowSeconds: Int? = builder.playlistWindowSeconds
    /**
     * Interval in whole seconds as a nullable Int, passed through without validation.
     */
    val programDateTimeIntervalSeconds: Int? = builder.programDateTimeIntervalSeconds
    val url: String? = builder.url

    class Builder {
        var adMarkers: AdMarkers? = null
        var adTriggers: List<AdTriggersElement>? = null
        var adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = null
        var id: String? = null
        var includeIframeOnlyStream: Boolean? = null
        var manifestName: String? = null
        var playlistType: PlaylistType? = null
        var playlistWindowSeconds: Int? = null
        var programDateTimeIntervalSeconds: Int? = null
        var url: String? = null
        /**
         * Reads all ten builder fields at the moment of the call.
         */
        fun build(): HlsManifest = HlsManifest(this)
        fun correctErrors(): Builder = this
    }
}
