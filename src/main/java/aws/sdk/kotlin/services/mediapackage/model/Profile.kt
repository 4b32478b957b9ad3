/*
 * Four DASH profile options with wire strings; fromValue returns the exactly matching constant or
 * throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class Profile(val value: String) {
    NONE("NONE"),
    HBBTV_1_5("HBBTV_1_5"),
    HYBRIDCAST("HYBRIDCAST"),
    DVB_DASH_2014("DVB_DASH_2014");

    companion object {
        fun fromValue(value: String): Profile =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown Profile value: $value")
    }
}
