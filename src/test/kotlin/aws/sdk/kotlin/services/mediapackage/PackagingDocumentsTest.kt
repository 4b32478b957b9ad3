/*
 * Round-trip checks for the packaging documents. write runs a serializer function on a fresh
 * JsonSerializer and returns the JSON text, and roundTrip passes that text through a
 * JsonDeserializer to the matching deserializer function. The speke and selection values are
 * embedded in the DASH, HLS and MSS packages, so each package check also covers the nested SPEKE
 * and stream-selection writers and readers. One check compares exact JSON text: null members must
 * be omitted while zero and false are kept.
 */
package aws.sdk.kotlin.services.mediapackage

import aws.sdk.kotlin.services.mediapackage.model.AdMarkers
import aws.sdk.kotlin.services.mediapackage.model.AdTriggersElement
import aws.sdk.kotlin.services.mediapackage.model.DashEncryption
import aws.sdk.kotlin.services.mediapackage.model.DashPackage
import aws.sdk.kotlin.services.mediapackage.model.EncryptionContractConfiguration
import aws.sdk.kotlin.services.mediapackage.model.EncryptionMethod
import aws.sdk.kotlin.services.mediapackage.model.HlsEncryption
import aws.sdk.kotlin.services.mediapackage.model.HlsManifestCreateOrUpdateParameters
import aws.sdk.kotlin.services.mediapackage.model.HlsPackage
import aws.sdk.kotlin.services.mediapackage.model.MssEncryption
import aws.sdk.kotlin.services.mediapackage.model.MssPackage
import aws.sdk.kotlin.services.mediapackage.model.PeriodTriggersElement
import aws.sdk.kotlin.services.mediapackage.model.PlaylistType
import aws.sdk.kotlin.services.mediapackage.model.PresetSpeke20Audio
import aws.sdk.kotlin.services.mediapackage.model.PresetSpeke20Video
import aws.sdk.kotlin.services.mediapackage.model.Profile
import aws.sdk.kotlin.services.mediapackage.model.SpekeKeyProvider
import aws.sdk.kotlin.services.mediapackage.model.StreamOrder
import aws.sdk.kotlin.services.mediapackage.model.StreamSelection
import aws.sdk.kotlin.services.mediapackage.model.UtcTiming
import aws.sdk.kotlin.services.mediapackage.serde.deserializeDashPackageDocument
import aws.sdk.kotlin.services.mediapackage.serde.deserializeHlsPackageDocument
import aws.sdk.kotlin.services.mediapackage.serde.deserializeMssPackageDocument
import aws.sdk.kotlin.services.mediapackage.serde.deserializeSpekeKeyProviderDocument
import aws.sdk.kotlin.services.mediapackage.serde.deserializeStreamSelectionDocument
import aws.sdk.kotlin.services.mediapackage.serde.serializeDashPackageDocument
import aws.sdk.kotlin.services.mediapackage.serde.serializeHlsManifestCreateOrUpdateParametersDocument
import aws.sdk.kotlin.services.mediapackage.serde.serializeHlsPackageDocument
import aws.sdk.kotlin.services.mediapackage.serde.serializeMssPackageDocument
import aws.sdk.kotlin.services.mediapackage.serde.serializeSpekeKeyProviderDocument
import aws.sdk.kotlin.services.mediapackage.serde.serializeStreamSelectionDocument
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertEquals

class PackagingDocumentsTest {
    /**
     * Each call builds its own JsonSerializer, so outputs never mix. Because also runs serialize
     * first, toByteArray is read only after everything has been written.
     */
    private fun <T> write(value: T, serialize: (Serializer, T) -> Unit): String =
        JsonSerializer().also { serialize(it, value) }.toByteArray().decodeToString()

    /**
     * The text is re-encoded to bytes because JsonDeserializer takes a byte array. R is whatever
     * deserialize returns, such as SpekeKeyProvider.
     */
    private fun <T, R> roundTrip(value: T, serialize: (Serializer, T) -> Unit, deserialize: (Deserializer) -> R): R =
        deserialize(JsonDeserializer(write(value, serialize).encodeToByteArray()))

    /**
     * roleArn and url are left unset here, so the round trip must bring them back as null.
     */
    private val speke = SpekeKeyProvider.Builder().apply {
        certificateArn = "cert"
        encryptionContractConfiguration = EncryptionContractConfiguration.Builder().apply {
            presetSpeke20Audio = PresetSpeke20Audio.PRESET_AUDIO_3
            presetSpeke20Video = PresetSpeke20Video.UNENCRYPTED
        }.build()
        resourceId = "res"
        // Two ids make the reader's list path handle more than one element and keep their order.
        systemIds = listOf("sys1", "sys2")
    }.build()

    /**
     * minVideoBitsPerSecond is 0 and maxVideoBitsPerSecond is unset, which separates a zero from a
     * missing value in the output.
     */
    private val selection = StreamSelection.Builder().apply { minVideoBitsPerSecond = 0; streamOrder = StreamOrder.VIDEO_BITRATE_DESCENDING }.build()

    @Test
    fun `null members are left out`() {
        // The expected text shows 0 written as a number and maxVideoBitsPerSecond absent. Because
        // the whole string is compared, the key order is fixed too.
        assertEquals("""{"minVideoBitsPerSecond":0,"streamOrder":"VIDEO_BITRATE_DESCENDING"}""", write(selection, ::serializeStreamSelectionDocument))
        val manifest = HlsManifestCreateOrUpdateParameters(
            adTriggers = listOf(AdTriggersElement.PROVIDER_ADVERTISEMENT), id = "m1", includeIframeOnlyStream = false, playlistType = PlaylistType.NONE,
        )
        // includeIframeOnlyStream set to false is still written, while members not given in the
        // constructor call do not appear at all.
        assertEquals(
            """{"adTriggers":["PROVIDER_ADVERTISEMENT"],"id":"m1","includeIframeOnlyStream":false,"playlistType":"NONE"}""",
            write(manifest, ::serializeHlsManifestCreateOrUpdateParametersDocument),
        )
    }

    @Test
    fun `SPEKE key provider and stream selection read back what they write`() {
        val s = roundTrip(speke, ::serializeSpekeKeyProviderDocument, ::deserializeSpekeKeyProviderDocument)
        assertEquals(listOf("cert", "res", null, null), listOf(s.certificateArn, s.resourceId, s.roleArn, s.url))
        assertEquals(listOf("sys1", "sys2"), s.systemIds)
        // The enum values inside encryptionContractConfiguration must come back as the same
        // constants through the nested reader.
        assertEquals(PresetSpeke20Audio.PRESET_AUDIO_3, s.encryptionContractConfiguration?.presetSpeke20Audio)
        assertEquals(PresetSpeke20Video.UNENCRYPTED, s.encryptionContractConfiguration?.presetSpeke20Video)

        val back = roundTrip(selection, ::serializeStreamSelectionDocument, ::deserializeStreamSelectionDocument)
        // maxVideoBitsPerSecond was never set, so null is expected first. The 0 must come back as
        // 0, not null.
        assertEquals(listOf(null, 0, StreamOrder.VIDEO_BITRATE_DESCENDING), listOf(back.maxVideoBitsPerSecond, back.minVideoBitsPerSecond, back.streamOrder))
    }

    @Test
    fun `DASH package reads back what it writes`() {
        val dash = DashPackage.Builder().apply {
            adTriggers = listOf(AdTriggersElement.BREAK, AdTriggersElement.DISTRIBUTOR_OVERLAY_PLACEMENT_OPPORTUNITY)
            encryption = DashEncryption.Builder().apply { keyRotationIntervalSeconds = 120; spekeKeyProvider = speke }.build()
            includeIframeOnlyStream = true
            // periodTriggers is set to an empty list rather than null. The assertion below then
            // requires it to read back as empty, not null.
            periodTriggers = emptyList<PeriodTriggersElement>()
            profile = Profile.DVB_DASH_2014
            streamSelection = selection
            utcTiming = UtcTiming.HTTP_XSDATE
            utcTimingUri = "https://time"
        }.build()
        val d = roundTrip(dash, ::serializeDashPackageDocument, ::deserializeDashPackageDocument)
        assertEquals(dash.adTriggers, d.adTriggers)
        assertEquals(emptyList(), d.periodTriggers)
        // manifestLayout is never set on the builder, so null is expected last. The SPEKE provider
        // nested inside encryption is checked through its resourceId "res".
        assertEquals(listOf(120, "res", true, Profile.DVB_DASH_2014, UtcTiming.HTTP_XSDATE, "https://time", StreamOrder.VIDEO_BITRATE_DESCENDING, null),
            listOf(d.encryption?.keyRotationIntervalSeconds, d.encryption?.spekeKeyProvider?.resourceId, d.includeIframeOnlyStream, d.profile,
                d.utcTiming, d.utcTimingUri, d.streamSelection?.streamOrder, d.manifestLayout))
    }

    @Test
    fun `HLS package reads back what it writes`() {
        val hls = HlsPackage.Builder().apply {
            adMarkers = AdMarkers.DATERANGE
            adTriggers = listOf(AdTriggersElement.SPLICE_INSERT)
            encryption = HlsEncryption.Builder().apply {
                // repeatExtXKey is false, checking that false booleans are written and read back
                // rather than dropped.
                constantInitializationVector = "civ"; encryptionMethod = EncryptionMethod.AES_128; repeatExtXKey = false; spekeKeyProvider = speke
            }.build()
            // A playlist window of 0 seconds must round-trip as 0.
            playlistWindowSeconds = 0
            streamSelection = selection
            useAudioRenditionGroup = true
        }.build()
        val h = roundTrip(hls, ::serializeHlsPackageDocument, ::deserializeHlsPackageDocument)
        assertEquals(listOf(AdMarkers.DATERANGE, listOf(AdTriggersElement.SPLICE_INSERT), 0, true, 0),
            listOf(h.adMarkers, h.adTriggers, h.playlistWindowSeconds, h.useAudioRenditionGroup, h.streamSelection?.minVideoBitsPerSecond))
        // The systemIds list is reached through encryption and spekeKeyProvider and must keep both
        // ids in their original order.
        assertEquals(listOf("civ", EncryptionMethod.AES_128, false, listOf("sys1", "sys2")),
            listOf(h.encryption?.constantInitializationVector, h.encryption?.encryptionMethod, h.encryption?.repeatExtXKey, h.encryption?.spekeKeyProvider?.systemIds))
    }

    @Test
    fun `MSS package reads back what it writes`() {
        val mss = MssPackage.Builder().apply {
            // The certificateArn "cert" checked below must come back through encryption and
            // spekeKeyProvider.
            encryption = MssEncryption.Builder().apply { spekeKeyProvider = speke }.build()
            segmentDurationSeconds = 2
            streamSelection = selection
        }.build()
        val m = roundTrip(mss, ::serializeMssPackageDocument, ::deserializeMssPackageDocument)
        // manifestWindowSeconds is not set, so null is expected in third place.
        assertEquals(listOf("cert", 2, null, StreamOrder.VIDEO_BITRATE_DESCENDING),
            listOf(m.encryption?.spekeKeyProvider?.certificateArn, m.segmentDurationSeconds, m.manifestWindowSeconds, m.streamSelection?.streamOrder))
    }
}
