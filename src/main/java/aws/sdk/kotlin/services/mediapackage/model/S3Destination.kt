/*
 * Immutable holder for an S3 bucket name, manifest key and role ARN: callers set them on the
 * mutable Builder, and build() copies each nullable value into the read-only fields.
 */
package aws.sdk.kotlin.services.mediapackage.model

class S3Destination private constructor(builder: Builder) {
    val bucketName: String? = builder.bucketName
    val manifestKey: String? = builder.manifestKey
    val roleArn: String? = builder.roleArn

    class Builder {
        var bucketName: String? = null
        var manifestKey: String? = null
        var roleArn: String? = null
        fun build(): S3Destination = S3Destination(this)
        fun correctErrors(): Builder = this
    }
}
