/*
 * Two origination settings, ALLOW and DENY; fromValue throws IllegalArgumentException on any other
 * string.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class Origination(val value: String) {
    ALLOW("ALLOW"),
    DENY("DENY");

    companion object {
        fun fromValue(value: String): Origination =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown Origination value: $value")
    }
}
