/*
 * Immutable set of key-provider settings: certificate and role ARNs, resource id, system ids, URL
 * and a nested encryption contract configuration. They are assembled on a mutable Builder and
 * fixed when build() runs. Every field is nullable, so a setting that was never set stays null.
 */
package aws.sdk.kotlin.services.mediapackage.model

class SpekeKeyProvider private constructor(builder: Builder) {
    val certificateArn: String? = builder.certificateArn
    val encryptionContractConfiguration: EncryptionContractConfiguration? = builder.encryptionContractConfiguration
    val resourceId: String? = builder.resourceId
    val roleArn: String? = builder.roleArn
    /**
     * Takes the builder's list reference as it is, without copying it.
     */
    val systemIds: List<String>? = builder.systemIds
    val url: String? = builder.url

    class Builder {
        var certificateArn: String? = null
        var encryptionContractConfiguration: EncryptionContractConfiguration? = null
        var resourceId: String? = null
        var roleArn: String? = null
        var systemIds: List<String>? = null
        var url: String? = null
        fun build(): SpekeKeyProvider = SpekeKeyProvider(this)
        fun correctErrors(): Builder = this
    }
}
