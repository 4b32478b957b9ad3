/*
 * Three progress states, each tied to its wire string; fromValue finds the matching constant and
 * throws IllegalArgumentException for any other string.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class Status(val value: String) {
    IN_PROGRESS("IN_PROGRESS"),
    SUCCEEDED("SUCCEEDED"),
    FAILED("FAILED");

    companion object {
        fun fromValue(value: String): Status =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown Status value: $value")
    }
}
