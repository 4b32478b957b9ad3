/*
 * Error type whose Builder holds only a message, handed to the MediaPackageException constructor
 * when build() runs.
 */
package aws.sdk.kotlin.services.mediapackage.model

class UnprocessableEntityException private constructor(builder: Builder) : MediaPackageException(builder.message) {
    class Builder {
        var message: String? = null
        fun build(): UnprocessableEntityException = UnprocessableEntityException(this)
        fun correctErrors(): Builder = this
    }
}
