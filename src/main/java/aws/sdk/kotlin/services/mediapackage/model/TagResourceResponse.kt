/*
 * Response with no fields; its Builder exists only so build() can create an instance the same way
 * the other responses do.
 */
package aws.sdk.kotlin.services.mediapackage.model

class TagResourceResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): TagResourceResponse = TagResourceResponse(this)
        fun correctErrors(): Builder = this
    }
}
