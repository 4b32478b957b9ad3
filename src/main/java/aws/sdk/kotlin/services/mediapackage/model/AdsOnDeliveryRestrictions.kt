/*
 * Holds the four delivery-restriction settings with their wire strings; fromValue throws
 * IllegalArgumentException for any string not among them.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class AdsOnDeliveryRestrictions(val value: String) {
    NONE("NONE"),
    RESTRICTED("RESTRICTED"),
    UNRESTRICTED("UNRESTRICTED"),
    BOTH("BOTH");

    companion object {
        fun fromValue(value: String): AdsOnDeliveryRestrictions =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown AdsOnDeliveryRestrictions value: $value")
    }
}
