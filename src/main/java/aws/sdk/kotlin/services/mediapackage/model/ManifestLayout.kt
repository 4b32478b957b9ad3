/*
 * Three manifest layout choices with wire strings; fromValue returns the exact match or throws
 * IllegalArgumentException for anything else.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class ManifestLayout(val value: String) {
    FULL("FULL"),
    COMPACT("COMPACT"),
    DRM_TOP_LEVEL_COMPACT("DRM_TOP_LEVEL_COMPACT");

    companion object {
        fun fromValue(value: String): ManifestLayout =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown ManifestLayout value: $value")
    }
}
