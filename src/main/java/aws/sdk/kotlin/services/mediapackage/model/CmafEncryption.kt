/*
 * Immutable CMAF encryption settings built through a Builder whose four nullable fields are read
 * into the object when build() is called.
 */
package aws.sdk.kotlin.services.mediapackage.model

class CmafEncryption private constructor(builder: Builder) {
    val constantInitializationVector: String? = builder.constantInitializationVector
    val encryptionMethod: CmafEncryptionMethod? = builder.encryptionMethod
    val keyRotationIntervalSeconds: Int? = builder.keyRotationIntervalSeconds
    val spekeKeyProvider: SpekeKeyProvider? = builder.spekeKeyProvider

    class Builder {
        var constantInitializationVector: String? = null
        var encryptionMethod: CmafEncryptionMethod? = null
        var keyRotationIntervalSeconds: Int? = null
        var spekeKeyProvider: SpekeKeyProvider? = null
        /**
         * Each call makes a new instance, so reassigning a builder field afterwards does not alter
         * objects already built.
         */
        fun build(): CmafEncryption = CmafEncryption(this)
        fun correctErrors(): Builder = this
    }
}
