/*
 * Manifest settings given directly as constructor arguments, all defaulting to null; they match
 * HlsManifest's fields except that there is no url.
 */
package aws.sdk.kotlin.services.mediapackage.model

class HlsManifestCreateOrUpdateParameters(
    val adMarkers: AdMarkers? = null,
    val adTriggers: List<AdTriggersElement>? = null,
    val adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = null,
    val id: String? = null,
    val includeIframeOnlyStream: Boolean? = null,
    val manifestName: String? = null,
    val playlistType: PlaylistType? = null,
    val playlistWindowSeconds: Int? = null,
    val programDateTimeIntervalSeconds: Int? = null,
)
