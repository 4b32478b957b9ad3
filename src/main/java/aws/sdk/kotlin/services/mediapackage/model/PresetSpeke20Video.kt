/*
 * Eight numbered video presets plus SHARED and UNENCRYPTED; the wire strings use hyphens while the
 * constant names use underscores.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class PresetSpeke20Video(val value: String) {
    PRESET_VIDEO_1("PRESET-VIDEO-1"),
    PRESET_VIDEO_2("PRESET-VIDEO-2"),
    PRESET_VIDEO_3("PRESET-VIDEO-3"),
    PRESET_VIDEO_4("PRESET-VIDEO-4"),
    PRESET_VIDEO_5("PRESET-VIDEO-5"),
    PRESET_VIDEO_6("PRESET-VIDEO-6"),
    PRESET_VIDEO_7("PRESET-VIDEO-7"),
    PRESET_VIDEO_8("PRESET-VIDEO-8"),
    SHARED("SHARED"),
    UNENCRYPTED("UNENCRYPTED");

    companion object {
        /**
         * Matches on value, not name: "PRESET-VIDEO-8" yields PRESET_VIDEO_8, but "PRESET_VIDEO_8"
         * throws IllegalArgumentException.
         */
        fun fromValue(value: String): PresetSpeke20Video =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown PresetSpeke20Video value: $value")
    }
}
