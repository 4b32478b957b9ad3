/*
 * Wraps a single optional key provider for MSS encryption, read from its Builder when build() is
 * called.
 */
package aws.sdk.kotlin.services.mediapackage.model

class MssEncryption private constructor(builder: Builder) {
    val spekeKeyProvider: SpekeKeyProvider? = builder.spekeKeyProvider

    class Builder {
        var spekeKeyProvider: SpekeKeyProvider? = null
        fun build(): MssEncryption = MssEncryption(this)
        fun correctErrors(): Builder = this
    }
}
