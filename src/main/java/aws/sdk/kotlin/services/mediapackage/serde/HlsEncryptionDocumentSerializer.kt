/*
 * Writes an HlsEncryption as a JSON object with up to five keys: initialization vector, encryption
 * method, key rotation interval, the repeatExtXKey flag and a nested key provider. Each field is
 * written only when it is non-null, and enums go out as their wire strings. The nested provider is
 * written by serializeSpekeKeyProviderDocument.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.HlsEncryption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeHlsEncryptionDocument(serializer: Serializer, input: HlsEncryption) {
    // Descriptors are recreated on each call; each pairs a JSON key with the kind of value written
    // for it.
    val CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("constantInitializationVector"))
    val ENCRYPTIONMETHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("encryptionMethod"))
    val KEYROTATIONINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("keyRotationIntervalSeconds"))
    val REPEATEXTXKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("repeatExtXKey"))
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))
    // Every descriptor used below must be registered here for the struct to describe it.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR)
        field(ENCRYPTIONMETHOD_DESCRIPTOR)
        field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR)
        field(REPEATEXTXKEY_DESCRIPTOR)
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    // Fields are written in the order listed, and a null field adds no key at all.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.constantInitializationVector?.let { field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR, it) }
        // The encryption method is written as its wire string via value.
        input.encryptionMethod?.let { field(ENCRYPTIONMETHOD_DESCRIPTOR, it.value) }
        input.keyRotationIntervalSeconds?.let { field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR, it) }
        // Only null is skipped, so repeatExtXKey = false is still written as false.
        input.repeatExtXKey?.let { field(REPEATEXTXKEY_DESCRIPTOR, it) }
        // The nested provider is written through a function reference, inside this object under
        // the spekeKeyProvider key.
        input.spekeKeyProvider?.let { field(SPEKEKEYPROVIDER_DESCRIPTOR, it, ::serializeSpekeKeyProviderDocument) }
    }
}
