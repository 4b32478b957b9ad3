/*
 * Immutable HLS package settings built from a Builder: ad marker and trigger options, nested
 * HlsEncryption and StreamSelection, playlist and segment timing in seconds, and several nullable
 * Boolean switches. The private constructor reads each of the twelve properties from the builder
 * once.
 */
package aws.sdk.kotlin.services.mediapackage.model

class HlsPackage private constructor(builder: Builder) {
    val adMarkers: AdMarkers? = builder.adMarkers
    /**
     * Holds the builder's list reference; an empty list and null remain different values.
     */
    val adTriggers: List<AdTriggersElement>? = builder.adTriggers
    val adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = builder.adsOnDeliveryRestrictions
    val encryption: HlsEncryption? = builder.encryption
    /**
     * Three-state flag: true, false, or null when the builder left it unset.
     */
    val includeDvbSubtitles: Boolean? = builder.includeDvbSubtitles
    val includeIframeOnlyStream: Boolean? = builder.includeIframeOnlyStream
    val playlistType: PlaylistType? = builder.playlistType
    val playlistWindowSeconds: Int? = builder.playlistWindowSeconds
    val programDateTimeIntervalSeconds: Int? = builder.programDateTimeIntervalSeconds
    val segmentDurationSeconds: Int? = builder.segmentDurationSeconds
    val streamSelection: StreamSelection? = builder.streamSelection
    val useAudioRenditionGroup: Boolean? = builder.useAudioRenditionGroup

    class Builder {
        var adMarkers: AdMarkers? = null
        var adTriggers: List<AdTriggersElement>? = null
        var adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = null
        var encryption: HlsEncryption? = null
        var includeDvbSubtitles: Boolean? = null
        var includeIframeOnlyStream: Boolean? = null
        var playlistType: PlaylistType? = null
        var playlistWindowSeconds: Int? = null
        var programDateTimeIntervalSeconds: Int? = null
        var segmentDurationSeconds: Int? = null
        var streamSelection: StreamSelection? = null
        var useAudioRenditionGroup: Boolean? = null
        fun build(): HlsPackage = HlsPackage(this)
        /**
         * Returns the builder unchanged, so calling it before build() has no effect on the result.
         */
        fun correctErrors(): Builder = this
    }
}
