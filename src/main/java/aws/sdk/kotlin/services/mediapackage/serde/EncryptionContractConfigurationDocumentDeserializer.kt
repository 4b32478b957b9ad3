/*
 * Reads an EncryptionContractConfiguration from a JSON object with two enum-valued keys, one for
 * audio and one for video. Each key is read as a string and turned into its enum through
 * fromValue. Unknown keys are skipped, and absent keys leave their field null.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.EncryptionContractConfiguration
import aws.sdk.kotlin.services.mediapackage.model.PresetSpeke20Audio
import aws.sdk.kotlin.services.mediapackage.model.PresetSpeke20Video
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeEncryptionContractConfigurationDocument(deserializer: Deserializer): EncryptionContractConfiguration {
    val builder = EncryptionContractConfiguration.Builder()
    // Both descriptors are Enum kind, but the values are still read with deserializeString below.
    val PRESETSPEKE20AUDIO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("presetSpeke20Audio"))
    val PRESETSPEKE20VIDEO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("presetSpeke20Video"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRESETSPEKE20AUDIO_DESCRIPTOR)
        field(PRESETSPEKE20VIDEO_DESCRIPTOR)
    }

    // The loop visits keys in whatever order they arrive; order does not matter because each key
    // has its own case.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // An audio preset string with no matching PresetSpeke20Audio constant makes
                // fromValue throw, ending the decode with no result.
                PRESETSPEKE20AUDIO_DESCRIPTOR.index -> builder.presetSpeke20Audio = PresetSpeke20Audio.fromValue(deserializeString())
                // The video preset follows the same rule through PresetSpeke20Video.fromValue.
                PRESETSPEKE20VIDEO_DESCRIPTOR.index -> builder.presetSpeke20Video = PresetSpeke20Video.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder unchanged; build() then copies the two presets.
    builder.correctErrors()
    return builder.build()
}
