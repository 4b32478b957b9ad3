/*
 * Holds an optional minimum and maximum video bitrate and a StreamOrder, set on the Builder and
 * fixed by build(); any of the three may be null, and the bounds are stored exactly as given.
 */
package aws.sdk.kotlin.services.mediapackage.model

class StreamSelection private constructor(builder: Builder) {
    val maxVideoBitsPerSecond: Int? = builder.maxVideoBitsPerSecond
    val minVideoBitsPerSecond: Int? = builder.minVideoBitsPerSecond
    val streamOrder: StreamOrder? = builder.streamOrder

    class Builder {
        var maxVideoBitsPerSecond: Int? = null
        var minVideoBitsPerSecond: Int? = null
        var streamOrder: StreamOrder? = null
        fun build(): StreamSelection = StreamSelection(this)
        fun correctErrors(): Builder = this
    }
}
