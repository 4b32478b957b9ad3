/*
 * Service error type with no fields of its own; build() hands the builder's message, possibly
 * null, to MediaPackageException.
 */
package aws.sdk.kotlin.services.mediapackage.model

class InternalServerErrorException private constructor(builder: Builder) : MediaPackageException(builder.message) {
    class Builder {
        var message: String? = null
        fun build(): InternalServerErrorException = InternalServerErrorException(this)
        fun correctErrors(): Builder = this
    }
}
