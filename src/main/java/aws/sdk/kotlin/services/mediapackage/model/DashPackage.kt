/*
 * Immutable DASH packaging settings assembled from a Builder: ad and period trigger lists, several
 * second-valued timing fields, typed choices for profile, layout, segment template and timing
 * source, plus nested encryption and stream selection. The constructor reads each of the sixteen
 * builder fields once, so later reassignments on the builder do not reach a built instance.
 */
package aws.sdk.kotlin.services.mediapackage.model

class DashPackage private constructor(builder: Builder) {
    /**
     * Element type is the AdTriggersElement enum, so the list can hold only its eight constants.
     */
    val adTriggers: List<AdTriggersElement>? = builder.adTriggers
    val adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = builder.adsOnDeliveryRestrictions
    val encryption: DashEncryption? = builder.encryption
    val includeIframeOnlyStream: Boolean? = builder.includeIframeOnlyStream
    val manifestLayout: ManifestLayout? = builder.manifestLayout
    /**
     * Like every Seconds field here, a plain nullable Int with no bounds check.
     */
    val manifestWindowSeconds: Int? = builder.manifestWindowSeconds
    val minBufferTimeSeconds: Int? = builder.minBufferTimeSeconds
    val minUpdatePeriodSeconds: Int? = builder.minUpdatePeriodSeconds
    /**
     * Holds PeriodTriggersElement values, of which ADS is the only constant.
     */
    val periodTriggers: List<PeriodTriggersElement>? = builder.periodTriggers
    val profile: Profile? = builder.profile
    val segmentDurationSeconds: Int? = builder.segmentDurationSeconds
    val segmentTemplateFormat: SegmentTemplateFormat? = builder.segmentTemplateFormat
    val streamSelection: StreamSelection? = builder.streamSelection
    val suggestedPresentationDelaySeconds: Int? = builder.suggestedPresentationDelaySeconds
    val utcTiming: UtcTiming? = builder.utcTiming
    /**
     * Kept as a raw string next to utcTiming; the class does not relate the two.
     */
    val utcTimingUri: String? = builder.utcTimingUri

    class Builder {
        var adTriggers: List<AdTriggersElement>? = null
        var adsOnDeliveryRestrictions: AdsOnDeliveryRestrictions? = null
        var encryption: DashEncryption? = null
        var includeIframeOnlyStream: Boolean? = null
        var manifestLayout: ManifestLayout? = null
        var manifestWindowSeconds: Int? = null
        var minBufferTimeSeconds: Int? = null
        var minUpdatePeriodSeconds: Int? = null
        var periodTriggers: List<PeriodTriggersElement>? = null
        var profile: Profile? = null
        var segmentDurationSeconds: Int? = null
        var segmentTemplateFormat: SegmentTemplateFormat? = null
        var streamSelection: StreamSelection? = null
        var suggestedPresentationDelaySeconds: Int? = null
        var utcTiming: UtcTiming? = null
        var utcTimingUri: String? = null
        fun build(): DashPackage = DashPackage(this)
        fun correctErrors(): Builder = this
    }
}
