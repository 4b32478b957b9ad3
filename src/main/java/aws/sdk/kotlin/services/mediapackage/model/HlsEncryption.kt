/*
 * Immutable HLS encryption settings, read from a Builder when build() runs.
 */
package aws.sdk.kotlin.services.mediapackage.model

class HlsEncryption private constructor(builder: Builder) {
    val constantInitializationVector: String? = builder.constantInitializationVector
    /**
     * Uses EncryptionMethod (AES_128 or SAMPLE_AES), unlike CmafEncryption, which uses
     * CmafEncryptionMethod.
     */
    val encryptionMethod: EncryptionMethod? = builder.encryptionMethod
    val keyRotationIntervalSeconds: Int? = builder.keyRotationIntervalSeconds
    /**
     * Nullable Boolean, so unset (null) stays distinct from false.
     */
    val repeatExtXKey: Boolean? = builder.repeatExtXKey
    val spekeKeyProvider: SpekeKeyProvider? = builder.spekeKeyProvider

    class Builder {
        var constantInitializationVector: String? = null
        var encryptionMethod: EncryptionMethod? = null
        var keyRotationIntervalSeconds: Int? = null
        var repeatExtXKey: Boolean? = null
        var spekeKeyProvider: SpekeKeyProvider? = null
        fun build(): HlsEncryption = HlsEncryption(this)
        fun correctErrors(): Builder = this
    }
}
