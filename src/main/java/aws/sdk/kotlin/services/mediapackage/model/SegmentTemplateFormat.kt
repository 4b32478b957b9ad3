/*
 * Lists three segment template formats, each paired with the exact string used on the wire.
 * fromValue turns such a string back into its constant.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class SegmentTemplateFormat(val value: String) {
    NUMBER_WITH_TIMELINE("NUMBER_WITH_TIMELINE"),
    TIME_WITH_TIMELINE("TIME_WITH_TIMELINE"),
    NUMBER_WITH_DURATION("NUMBER_WITH_DURATION");

    companion object {
        /**
         * Compares against value, not the constant's name, scanning entries in order; any string
         * with no match throws IllegalArgumentException.
         */
        fun fromValue(value: String): SegmentTemplateFormat =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown SegmentTemplateFormat value: $value")
    }
}
