/*
 * Reads a JSON object into an Authorization by matching keys against two string field descriptors.
 * It collects them on a fresh Builder, then builds the result. Keys it does not know are skipped,
 * and keys that are absent leave their fields null.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.Authorization
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeAuthorizationDocument(deserializer: Deserializer): Authorization {
    val builder = Authorization.Builder()
    // Descriptors are recreated on every call; each pairs a value kind with the JSON key it
    // matches.
    val CDNIDENTIFIERSECRET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cdnIdentifierSecret"))
    val SECRETSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("secretsRoleArn"))
    // Registering the descriptors here is what lets findNextFieldIndex report their index when a
    // key matches.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CDNIDENTIFIERSECRET_DESCRIPTOR)
        field(SECRETSROLEARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Returns the index of the next known field, null once the object ends, or another
            // value for an unknown key. For example, {"secretsRoleArn":"r","x":1} sets
            // secretsRoleArn to "r", skips x, and leaves cdnIdentifierSecret null.
            when (findNextFieldIndex()) {
                CDNIDENTIFIERSECRET_DESCRIPTOR.index -> builder.cdnIdentifierSecret = deserializeString()
                SECRETSROLEARN_DESCRIPTOR.index -> builder.secretsRoleArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the same builder without changing any field, so build() sees exactly
    // the decoded values.
    builder.correctErrors()
    return builder.build()
}
