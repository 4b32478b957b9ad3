/*
 * Error type built through a Builder whose only field, message, is passed to the
 * MediaPackageException constructor when build() runs.
 */
package aws.sdk.kotlin.services.mediapackage.model

class ServiceUnavailableException private constructor(builder: Builder) : MediaPackageException(builder.message) {
    class Builder {
        var message: String? = null
        fun build(): ServiceUnavailableException = ServiceUnavailableException(this)
        fun correctErrors(): Builder = this
    }
}
