/*
 * Reads a SpekeKeyProvider from a deserializer. Six field descriptors are registered in
 * OBJ_DESCRIPTOR, and the loop maps each key's index to a builder property. Four strings are read
 * directly, "encryptionContractConfiguration" goes to
 * deserializeEncryptionContractConfigurationDocument, and "systemIds" is read as a list of
 * strings. Unknown keys are skipped, and the builder is finished with correctErrors() and build().
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.SpekeKeyProvider
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeSpekeKeyProviderDocument(deserializer: Deserializer): SpekeKeyProvider {
    val builder = SpekeKeyProvider.Builder()
    val CERTIFICATEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("certificateArn"))
    val ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionContractConfiguration"))
    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val SYSTEMIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("systemIds"))
    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CERTIFICATEARN_DESCRIPTOR)
        field(ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR)
        field(RESOURCEID_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(SYSTEMIDS_DESCRIPTOR)
        field(URL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CERTIFICATEARN_DESCRIPTOR.index -> builder.certificateArn = deserializeString()
                // As with the list, the nested configuration is read through the outer
                // deserializer and continues at the current stream position.
                ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR.index -> builder.encryptionContractConfiguration = deserializeEncryptionContractConfigurationDocument(deserializer)
                RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                // An empty array yields an empty list, not null. If the key appears twice, the
                // later list replaces the earlier one, since each occurrence reassigns
                // builder.systemIds.
                SYSTEMIDS_DESCRIPTOR.index -> builder.systemIds = deserializer.deserializeList(SYSTEMIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A JSON null element is rejected. For ["a", null], "a" is added and then
                        // the second element throws DeserializationException, so one null fails
                        // the whole document.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'SystemIds'.")
                        }
                        val el0 = deserializeString()
                        col0.add(el0)
                    }
                    return@deserializeList col0
                }
                URL_DESCRIPTOR.index -> builder.url = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs after the loop, so it sees every field that was read, including those
    // left null because their key was missing.
    builder.correctErrors()
    return builder.build()
}
