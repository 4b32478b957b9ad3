package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.SpekeKeyProvider
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Writes a SpekeKeyProvider as one JSON object. A null member is left out entirely and is never
 * written as a JSON null.
 */
fun serializeSpekeKeyProviderDocument(serializer: Serializer, input: SpekeKeyProvider) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CERTIFICATEARN_DESCRIPTOR)
        field(ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR)
        field(RESOURCEID_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(SYSTEMIDS_DESCRIPTOR)
        field(URL_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
        input.certificateArn?.also {field(CERTIFICATEARN_DESCRIPTOR, it) }
        // The nested object's keys come from serializeEncryptionContractConfigurationDocument's
        // own descriptors, not from this file.
        input.encryptionContractConfiguration?.let { field(ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR, it, ::serializeEncryptionContractConfigurationDocument) }
        input.resourceId?.also {field(RESOURCEID_DESCRIPTOR, it) }
        input.roleArn?.also {field(ROLEARN_DESCRIPTOR, it) }
        // A null list is omitted, but an empty list is still written, as [].
        input.systemIds?.also {
            listField(SYSTEMIDS_DESCRIPTOR) {
                for(el1 in it) {
                    serializeString(el1)
                }
            }
        }
        input.url?.also {field(URL_DESCRIPTOR, it) }
    }
        .endStruct()
}

/**
 * The JsonSerialName string is the wire key, so renaming it changes the JSON sent, not just the
 * Kotlin name.
 */
private fun descriptorOfCERTIFICATEARN(): SdkFieldDescriptor {
    val OBJ_MEMBER0 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("certificateArn"))
    return OBJ_MEMBER0
}

private val CERTIFICATEARN_DESCRIPTOR = descriptorOfCERTIFICATEARN()

private fun descriptorOfENCRYPTIONCONTRACTCONFIGURATION(): SdkFieldDescriptor {
    val OBJ_MEMBER1 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionContractConfiguration"))
    return OBJ_MEMBER1
}

private val ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR = descriptorOfENCRYPTIONCONTRACTCONFIGURATION()

private fun descriptorOfRESOURCEID(): SdkFieldDescriptor {
    val OBJ_MEMBER2 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
    return OBJ_MEMBER2
}

private val RESOURCEID_DESCRIPTOR = descriptorOfRESOURCEID()

private fun descriptorOfROLEARN(): SdkFieldDescriptor {
    val OBJ_MEMBER3 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    return OBJ_MEMBER3
}

private val ROLEARN_DESCRIPTOR = descriptorOfROLEARN()

private fun descriptorOfSYSTEMIDS(): SdkFieldDescriptor {
    val OBJ_MEMBER4 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("systemIds"))
    return OBJ_MEMBER4
}

private val SYSTEMIDS_DESCRIPTOR = descriptorOfSYSTEMIDS()

private fun descriptorOfURL(): SdkFieldDescriptor {
    val OBJ_MEMBER5 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    return OBJ_MEMBER5
}

private val URL_DESCRIPTOR = descriptorOfURL()
