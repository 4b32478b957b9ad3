/*
 * Immutable MSS package settings: nested encryption, manifest window and segment duration in
 * seconds, and stream selection, each nullable and read from the Builder at build() time.
 */
package aws.sdk.kotlin.services.mediapackage.model

class MssPackage private constructor(builder: Builder) {
    val encryption: MssEncryption? = builder.encryption
    /**
     * Plain nullable Int with no range check.
     */
    val manifestWindowSeconds: Int? = builder.manifestWindowSeconds
    val segmentDurationSeconds: Int? = builder.segmentDurationSeconds
    val streamSelection: StreamSelection? = builder.streamSelection

    class Builder {
        var encryption: MssEncryption? = null
        var manifestWindowSeconds: Int? = null
        var segmentDurationSeconds: Int? = null
        var streamSelection: StreamSelection? = null
        fun build(): MssPackage = MssPackage(this)
        fun correctErrors(): Builder = this
    }
}
