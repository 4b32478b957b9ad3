/*
 * Lists the ad trigger kinds a package or manifest can carry, each bound to the exact string used
 * on the wire.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class AdTriggersElement(val value: String) {
    SPLICE_INSERT("SPLICE_INSERT"),
    BREAK("BREAK"),
    PROVIDER_ADVERTISEMENT("PROVIDER_ADVERTISEMENT"),
    DISTRIBUTOR_ADVERTISEMENT("DISTRIBUTOR_ADVERTISEMENT"),
    PROVIDER_PLACEMENT_OPPORTUNITY("PROVIDER_PLACEMENT_OPPORTUNITY"),
    DISTRIBUTOR_PLACEMENT_OPPORTUNITY("DISTRIBUTOR_PLACEMENT_OPPORTUNITY"),
    PROVIDER_OVERLAY_PLACEMENT_OPPORTUNITY("PROVIDER_OVERLAY_PLACEMENT_OPPORTUNITY"),
    DISTRIBUTOR_OVERLAY_PLACEMENT_OPPORTUNITY("DISTRIBUTOR_OVERLAY_PLACEMENT_OPPORTUNITY");

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose value equals the input;
         * an unknown or differently cased string such as "break" throws IllegalArgumentException.
         */
        fun fromValue(value: String): AdTriggersElement =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown AdTriggersElement value: $value")
    }
}
