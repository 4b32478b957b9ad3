/*
 * Enumerates the ad marker modes with their wire strings; fromValue maps a string back by exact,
 * case-sensitive match.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class AdMarkers(val value: String) {
    NONE("NONE"),
    SCTE35_ENHANCED("SCTE35_ENHANCED"),
    PASSTHROUGH("PASSTHROUGH"),
    DATERANGE("DATERANGE");

    companion object {
        fun fromValue(value: String): AdMarkers =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown AdMarkers value: $value")
    }
}
