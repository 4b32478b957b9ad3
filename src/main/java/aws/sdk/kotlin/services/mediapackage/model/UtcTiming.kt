/*
 * Maps UTC timing modes to their wire strings; fromValue looks a string up and throws for unknown
 * ones.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class UtcTiming(val value: String) {
    NONE("NONE"),
    /**
     * Wire strings use hyphens, so fromValue("HTTP-HEAD") gives HTTP_HEAD, while
     * fromValue("HTTP_HEAD") throws.
     */
    HTTP_HEAD("HTTP-HEAD"),
    HTTP_ISO("HTTP-ISO"),
    HTTP_XSDATE("HTTP-XSDATE");

    companion object {
        fun fromValue(value: String): UtcTiming =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown UtcTiming value: $value")
    }
}
