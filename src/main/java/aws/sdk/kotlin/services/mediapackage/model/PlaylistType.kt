/*
 * Three playlist types with wire strings; fromValue needs an exact match or throws
 * IllegalArgumentException.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class PlaylistType(val value: String) {
    NONE("NONE"),
    EVENT("EVENT"),
    VOD("VOD");

    companion object {
        fun fromValue(value: String): PlaylistType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown PlaylistType value: $value")
    }
}
