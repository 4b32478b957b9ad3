/*
 * Pairs an audio preset and a video preset, each an optional enum value; build() reads both from
 * the Builder, leaving unset ones null.
 */
package aws.sdk.kotlin.services.mediapackage.model

class EncryptionContractConfiguration private constructor(builder: Builder) {
    val presetSpeke20Audio: PresetSpeke20Audio? = builder.presetSpeke20Audio
    val presetSpeke20Video: PresetSpeke20Video? = builder.presetSpeke20Video

    class Builder {
        var presetSpeke20Audio: PresetSpeke20Audio? = null
        var presetSpeke20Video: PresetSpeke20Video? = null
        fun build(): EncryptionContractConfiguration = EncryptionContractConfiguration(this)
        fun correctErrors(): Builder = this
    }
}
