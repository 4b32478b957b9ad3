/*
 * Service error type whose only input, the builder's message, is passed up to
 * MediaPackageException; it adds no fields.
 */
package aws.sdk.kotlin.services.mediapackage.model

class ForbiddenException private constructor(builder: Builder) : MediaPackageException(builder.message) {
    class Builder {
        var message: String? = null
        fun build(): ForbiddenException = ForbiddenException(this)
        fun correctErrors(): Builder = this
    }
}
