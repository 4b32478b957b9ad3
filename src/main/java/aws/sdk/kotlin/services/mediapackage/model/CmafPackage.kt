/*
 * Immutable CMAF package settings, read from a Builder at build() time; every field is nullable
 * and stays null unless the builder set it.
 */
package aws.sdk.kotlin.services.mediapackage.model

class CmafPackage private constructor(builder: Builder) {
    val encryption: CmafEncryption? = builder.encryption
    /**
     * Holds the builder's list object itself, not a copy, so the manifests seen here are whatever
     * that list contains.
     */
    val hlsManifests: List<HlsManifest>? = builder.hlsManifests
    val segmentDurationSeconds: Int? = builder.segmentDurationSeconds
    val segmentPrefix: String? = builder.segmentPrefix
    val streamSelection: StreamSelection? = builder.streamSelection

    class Builder {
        var encryption: CmafEncryption? = null
        var hlsManifests: List<HlsManifest>? = null
        var segmentDurationSeconds: Int? = null
        var segmentPrefix: String? = null
        var streamSelection: StreamSelection? = null
        fun build(): CmafPackage = CmafPackage(this)
        fun correctErrors(): Builder = this
    }
}
