/*
 * Single-constant enum, ADS; fromValue accepts only "ADS" and throws IllegalArgumentException for
 * anything else.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class PeriodTriggersElement(val value: String) {
    ADS("ADS");

    companion object {
        fun fromValue(value: String): PeriodTriggersElement =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown PeriodTriggersElement value: $value")
    }
}
