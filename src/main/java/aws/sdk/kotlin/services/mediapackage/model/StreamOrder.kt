/*
 * Stream orderings (original, or by video bitrate rising or falling), each keyed by its wire
 * string; fromValue reverses the mapping and rejects unknown strings.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class StreamOrder(val value: String) {
    ORIGINAL("ORIGINAL"),
    VIDEO_BITRATE_ASCENDING("VIDEO_BITRATE_ASCENDING"),
    VIDEO_BITRATE_DESCENDING("VIDEO_BITRATE_DESCENDING");

    companion object {
        fun fromValue(value: String): StreamOrder =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown StreamOrder value: $value")
    }
}
