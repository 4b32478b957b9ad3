/*
 * Audio presets whose wire strings use hyphens, so fromValue("PRESET-AUDIO-1") returns
 * PRESET_AUDIO_1, while the constant name "PRESET_AUDIO_1" throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class PresetSpeke20Audio(val value: String) {
    PRESET_AUDIO_1("PRESET-AUDIO-1"),
    PRESET_AUDIO_2("PRESET-AUDIO-2"),
    PRESET_AUDIO_3("PRESET-AUDIO-3"),
    SHARED("SHARED"),
    UNENCRYPTED("UNENCRYPTED");

    companion object {
        fun fromValue(value: String): PresetSpeke20Audio =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown PresetSpeke20Audio value: $value")
    }
}
