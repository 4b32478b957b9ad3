/*
 * Fieldless response: its Builder holds nothing, so build() only creates a fresh instance.
 */
package aws.sdk.kotlin.services.mediapackage.model

class DeleteChannelResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): DeleteChannelResponse = DeleteChannelResponse(this)
        fun correctErrors(): Builder = this
    }
}
