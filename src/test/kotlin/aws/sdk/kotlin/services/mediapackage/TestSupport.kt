/*
 * Test helpers shared by the deserializer tests. read builds a response from a status, a body
 * string and header pairs and runs a NonStreaming deserializer on it. bodyText turns a built
 * request's byte body back into a string. Two JSON fixtures each come with an assert function that
 * hard-codes every value in its fixture, so a fixture and its assert function have to change
 * together. ServiceErrorsTest also edits single values of these fixtures by text replacement.
 */
package aws.sdk.kotlin.services.mediapackage

import aws.sdk.kotlin.services.mediapackage.model.Authorization
import aws.sdk.kotlin.services.mediapackage.model.CmafPackage
import aws.sdk.kotlin.services.mediapackage.model.DashPackage
import aws.sdk.kotlin.services.mediapackage.model.EgressAccessLogs
import aws.sdk.kotlin.services.mediapackage.model.HlsIngest
import aws.sdk.kotlin.services.mediapackage.model.HlsPackage
import aws.sdk.kotlin.services.mediapackage.model.IngressAccessLogs
import aws.sdk.kotlin.services.mediapackage.model.MssPackage
import aws.sdk.kotlin.services.mediapackage.model.Origination
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.test.assertEquals

/**
 * The one ExecutionContext passed to every read call.
 */
val context = ExecutionContext()

/** Runs a response deserializer on a call with this status, body and headers. */
fun <T> HttpDeserializer.NonStreaming<T>.read(status: Int, body: String?, vararg headers: Pair<String, String>): T {
    // A null body stays null, so the deserializer gets a null payload rather than an empty array.
    val payload = body?.encodeToByteArray()
    // Names are lowercased by Headers, so a later pair with the same name in any case replaces an
    // earlier one.
    val responseHeaders = Headers().apply { headers.forEach { (name, value) -> set(name, value) } }
    // fromBytes turns zero bytes into Empty, so "" and null both give an Empty body, yet the
    // payload argument still differs: an empty array versus null.
    val response = HttpResponse(HttpStatusCode(status), responseHeaders, payload?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)
    // The payload goes in twice: once as the response body and once as the separate argument. The
    // call's request is a blank HttpRequestBuilder.
    return deserialize(context, HttpCall(HttpRequestBuilder(), response), payload)
}

/**
 * The cast fails with ClassCastException when the body is Empty, including bytes set through
 * fromBytes with zero length; the bytes are decoded as UTF-8.
 */
fun HttpRequestBuilder.bodyText(): String = (body as HttpBody.Bytes).bytes.decodeToString()

// The "extra" key is unknown to every reader and must be skipped.
const val CHANNEL_JSON = """{"arn":"arn:ch","createdAt":"2026-01-02T03:04:05Z","description":"news",
"egressAccessLogs":{"logGroupName":"egress"},"extra":{"nested":[1,{"a":null}]},
"hlsIngest":{"ingestEndpoints":[{"id":"ie1","password":"pw","url":"https://ingest","username":"user"}]},
"id":"ch1","ingressAccessLogs":{"logGroupName":"ingress"},"tags":{"team":"video"}}"""

/**
 * Takes each channel field as its own argument, so it can check the result of any operation that
 * returns these fields, whatever the result type.
 */
fun assertChannel(
    arn: String?, createdAt: String?, description: String?, egress: EgressAccessLogs?, hlsIngest: HlsIngest?,
    id: String?, ingress: IngressAccessLogs?, tags: Map<String, String>?,
) {
    // The four strings are compared as one list, so a single failure shows all of them.
    assertEquals(listOf("arn:ch", "2026-01-02T03:04:05Z", "news", "ch1"), listOf(arn, createdAt, description, id))
    assertEquals("egress", egress?.logGroupName)
    assertEquals("ingress", ingress?.logGroupName)
    // single() throws unless there is exactly one endpoint; a null hlsIngest gives null here, and
    // the next assertion then fails.
    val endpoint = hlsIngest?.ingestEndpoints?.single()
    assertEquals(listOf("ie1", "pw", "https://ingest", "user"), listOf(endpoint?.id, endpoint?.password, endpoint?.url, endpoint?.username))
    // The map must equal {team=video} exactly; an extra or dropped entry fails.
    assertEquals(mapOf("team" to "video"), tags)
}

/**
 * The trailing "unknown" key matches no field. ServiceErrorsTest nulls "cidr-b", "sys2", "BREAK",
 * "SPLICE_INSERT" and "env":"prod" by text replacement, so each has to stay unique in this string.
 */
const val ORIGIN_ENDPOINT_JSON = """{"arn":"arn:oe","authorization":{"cdnIdentifierSecret":"secret","secretsRoleArn":"role"},
"channelId":"ch1","cmafPackage":{"encryption":{"constantInitializationVector":"civ","encryptionMethod":"AES_CTR",
"keyRotationIntervalSeconds":60,"spekeKeyProvider":{"certificateArn":"cert","encryptionContractConfiguration":
{"presetSpeke20Audio":"PRESET-AUDIO-1","presetSpeke20Video":"PRESET-VIDEO-2"},"resourceId":"cmaf-res","roleArn":"speke-role",
"systemIds":["sys1","sys2"],"url":"https://keys"}},"hlsManifests":[{"adMarkers":"SCTE35_ENHANCED","adTriggers":["BREAK"],
"adsOnDeliveryRestrictions":"BOTH","id":"m1","includeIframeOnlyStream":true,"manifestName":"main","playlistType":"EVENT",
"playlistWindowSeconds":60,"programDateTimeIntervalSeconds":5,"url":"https://m1"}],"segmentDurationSeconds":6,
"segmentPrefix":"seg","streamSelection":{"maxVideoBitsPerSecond":5000,"minVideoBitsPerSecond":100,"streamOrder":"VIDEO_BITRATE_ASCENDING"}},
"createdAt":"2026-01-02","dashPackage":{"adTriggers":["SPLICE_INSERT"],"encryption":{"keyRotationIntervalSeconds":30,
"spekeKeyProvider":{"resourceId":"dash-res"}},"manifestLayout":"COMPACT","periodTriggers":["ADS"],"profile":"HBBTV_1_5",
"segmentTemplateFormat":"TIME_WITH_TIMELINE","streamSelection":{"streamOrder":"ORIGINAL"},"utcTiming":"HTTP-HEAD"},
"description":"origin","hlsPackage":{"adMarkers":"PASSTHROUGH","encryption":{"encryptionMethod":"SAMPLE_AES","repeatExtXKey":true,
"spekeKeyProvider":{"resourceId":"hls-res"}},"playlistType":"VOD","useAudioRenditionGroup":false},"id":"oe1",
"manifestName":"index","mssPackage":{"encryption":{"spekeKeyProvider":{"resourceId":"mss-res"}},"manifestWindowSeconds":60},
"origination":"DENY","startoverWindowSeconds":300,"tags":{"env":"prod"},"timeDelaySeconds":10,"url":"https://oe",
"whitelist":["cidr-a","cidr-b"],"unknown":"skipped"}"""

/**
 * Enum fields are compared by their wire string through .value, so hyphenated values such as
 * "PRESET-AUDIO-1" and "HTTP-HEAD" must come back unchanged.
 */
fun assertOriginEndpoint(
    arn: String?, authorization: Authorization?, channelId: String?, cmaf: CmafPackage?, createdAt: String?, dash: DashPackage?,
    description: String?, hls: HlsPackage?, id: String?, manifestName: String?, mss: MssPackage?, origination: Origination?,
    startoverWindowSeconds: Int?, tags: Map<String, String>?, timeDelaySeconds: Int?, url: String?, whitelist: List<String>?,
) {
    assertEquals(listOf("arn:oe", "ch1", "2026-01-02", "origin", "oe1", "index", "https://oe"), listOf(arn, channelId, createdAt, description, id, manifestName, url))
    assertEquals(listOf("secret", "role"), listOf(authorization?.cdnIdentifierSecret, authorization?.secretsRoleArn))
    // Here the enum constant itself is compared, not its string.
    assertEquals(Origination.DENY, origination)
    // List equality uses equals, so these numbers must come back as Int; a Long 300 would not
    // match.
    assertEquals(listOf(300, 10), listOf(startoverWindowSeconds, timeDelaySeconds))
    assertEquals(mapOf("env" to "prod"), tags)
    assertEquals(listOf("cidr-a", "cidr-b"), whitelist)

    val cmafEncryption = cmaf?.encryption
    // keyRotationIntervalSeconds is 60 in the CMAF encryption but 30 in the DASH one below, so
    // each package has to read its own block.
    assertEquals(listOf("civ", "AES_CTR", 60), listOf(cmafEncryption?.constantInitializationVector, cmafEncryption?.encryptionMethod?.value, cmafEncryption?.keyRotationIntervalSeconds))
    val speke = cmafEncryption?.spekeKeyProvider
    assertEquals(listOf("cert", "cmaf-res", "speke-role", "https://keys"), listOf(speke?.certificateArn, speke?.resourceId, speke?.roleArn, speke?.url))
    // Order counts: ["sys2","sys1"] would fail.
    assertEquals(listOf("sys1", "sys2"), speke?.systemIds)
    val contract = speke?.encryptionContractConfiguration
    assertEquals(listOf("PRESET-AUDIO-1", "PRESET-VIDEO-2"), listOf(contract?.presetSpeke20Audio?.value, contract?.presetSpeke20Video?.value))
    // The fixture has exactly one HLS manifest; single() throws on any other count.
    val manifest = cmaf?.hlsManifests?.single()
    assertEquals(
        listOf("SCTE35_ENHANCED", listOf("BREAK"), "BOTH", "m1", true, "main", "EVENT", 60, 5, "https://m1"),
        listOf(manifest?.adMarkers?.value, manifest?.adTriggers?.map { it.value }, manifest?.adsOnDeliveryRestrictions?.value, manifest?.id,
            manifest?.includeIframeOnlyStream, manifest?.manifestName, manifest?.playlistType?.value, manifest?.playlistWindowSeconds,
            manifest?.programDateTimeIntervalSeconds, manifest?.url),
    )
    assertEquals(listOf(6, "seg"), listOf(cmaf?.segmentDurationSeconds, cmaf?.segmentPrefix))
    val selection = cmaf?.streamSelection
    // The max and min bit rates differ (5000 and 100), so swapped fields would fail.
    assertEquals(listOf(5000, 100, "VIDEO_BITRATE_ASCENDING"), listOf(selection?.maxVideoBitsPerSecond, selection?.minVideoBitsPerSecond, selection?.streamOrder?.value))

    // The DASH encryption in the fixture has only a rotation interval and a resourceId, so nothing
    // else from it is checked.
    assertEquals(
        listOf(listOf("SPLICE_INSERT"), 30, "dash-res", "COMPACT", listOf("ADS"), "HBBTV_1_5", "TIME_WITH_TIMELINE", "ORIGINAL", "HTTP-HEAD"),
        listOf(dash?.adTriggers?.map { it.value }, dash?.encryption?.keyRotationIntervalSeconds, dash?.encryption?.spekeKeyProvider?.resourceId,
            dash?.manifestLayout?.value, dash?.periodTriggers?.map { it.value }, dash?.profile?.value, dash?.segmentTemplateFormat?.value,
            dash?.streamSelection?.streamOrder?.value, dash?.utcTiming?.value),
    )
    // useAudioRenditionGroup is expected as false, not null, so a false that is present must not
    // be dropped.
    assertEquals(
        listOf("PASSTHROUGH", "SAMPLE_AES", true, "hls-res", "VOD", false),
        listOf(hls?.adMarkers?.value, hls?.encryption?.encryptionMethod?.value, hls?.encryption?.repeatExtXKey,
            hls?.encryption?.spekeKeyProvider?.resourceId, hls?.playlistType?.value, hls?.useAudioRenditionGroup),
    )
    // The MSS package nests its resourceId two levels down, like the other packages.
    assertEquals(listOf("mss-res", 60), listOf(mss?.encryption?.spekeKeyProvider?.resourceId, mss?.manifestWindowSeconds))
}
