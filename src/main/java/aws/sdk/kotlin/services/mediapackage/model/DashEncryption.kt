/*
 * Immutable DASH encryption settings: an optional key rotation interval in seconds and an optional
 * key provider, both read from the Builder at build() time.
 */
package aws.sdk.kotlin.services.mediapackage.model

class DashEncryption private constructor(builder: Builder) {
    val keyRotationIntervalSeconds: Int? = builder.keyRotationIntervalSeconds
    val spekeKeyProvider: SpekeKeyProvider? = builder.spekeKeyProvider

    class Builder {
        var keyRotationIntervalSeconds: Int? = null
        var spekeKeyProvider: SpekeKeyProvider? = null
        fun build(): DashEncryption = DashEncryption(this)
        fun correctErrors(): Builder = this
    }
}
