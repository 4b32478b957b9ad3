/*
 * Error type with no fields of its own; the example catches it when deserializing a 404 response.
 */
package aws.sdk.kotlin.services.mediapackage.model

class NotFoundException private constructor(builder: Builder) : MediaPackageException(builder.message) {
    class Builder {
        var message: String? = null
        fun build(): NotFoundException = NotFoundException(this)
        fun correctErrors(): Builder = this
    }
}
