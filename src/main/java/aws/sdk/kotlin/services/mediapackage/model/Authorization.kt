/*
 * Immutable pair of optional strings, cdnIdentifierSecret and secretsRoleArn, captured from a
 * mutable Builder when build() runs; both stay null unless set.
 */
package aws.sdk.kotlin.services.mediapackage.model

class Authorization private constructor(builder: Builder) {
    val cdnIdentifierSecret: String? = builder.cdnIdentifierSecret
    val secretsRoleArn: String? = builder.secretsRoleArn

    class Builder {
        var cdnIdentifierSecret: String? = null
        var secretsRoleArn: String? = null
        fun build(): Authorization = Authorization(this)
        fun correctErrors(): Builder = this
    }
}
