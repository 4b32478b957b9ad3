/*
 * Writes an EncryptionContractConfiguration as a JSON object under the same two keys its
 * deserializer reads. Each enum is written as its wire string, and a null preset is left out
 * entirely.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.EncryptionContractConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeEncryptionContractConfigurationDocument(serializer: Serializer, input: EncryptionContractConfiguration) {
    // The descriptors mirror those of the deserializer, so keys written here decode back to the
    // same fields.
    val PRESETSPEKE20AUDIO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("presetSpeke20Audio"))
    val PRESETSPEKE20VIDEO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("presetSpeke20Video"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRESETSPEKE20AUDIO_DESCRIPTOR)
        field(PRESETSPEKE20VIDEO_DESCRIPTOR)
    }

    // With both presets null, the struct is written with no keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // it.value writes the enum's wire string, not its Kotlin constant name.
        input.presetSpeke20Audio?.let { field(PRESETSPEKE20AUDIO_DESCRIPTOR, it.value) }
        input.presetSpeke20Video?.let { field(PRESETSPEKE20VIDEO_DESCRIPTOR, it.value) }
    }
}
