/*
 * Reads a JSON object into a DashEncryption, taking an integer key rotation interval and a nested
 * key provider object. It loops over the object's keys, sets the matching builder field for each,
 * and skips anything else. Fields that never appear stay null.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.DashEncryption
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDashEncryptionDocument(deserializer: Deserializer): DashEncryption {
    val builder = DashEncryption.Builder()
    // Local descriptors, rebuilt on each call, name the JSON keys and declare the kind of value
    // expected.
    val KEYROTATIONINTERVALSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("keyRotationIntervalSeconds"))
    val SPEKEKEYPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("spekeKeyProvider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEYROTATIONINTERVALSECONDS_DESCRIPTOR)
        field(SPEKEKEYPROVIDER_DESCRIPTOR)
    }

    // The loop ends only when findNextFieldIndex returns null at the end of the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                KEYROTATIONINTERVALSECONDS_DESCRIPTOR.index -> builder.keyRotationIntervalSeconds = deserializeInt()
                // Decodes the nested key provider by handing the same deserializer to
                // deserializeSpekeKeyProviderDocument, which continues from the current position.
                SPEKEKEYPROVIDER_DESCRIPTOR.index -> builder.spekeKeyProvider = deserializeSpekeKeyProviderDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors leaves the builder as it is; build() then copies the two values into the
    // result.
    builder.correctErrors()
    return builder.build()
}
