/*
 * Writes a SpekeKeyProvider into a structured Serializer as one object with up to six members,
 * each named by its JsonSerialName. The function first lists all six field descriptors in an
 * object descriptor. It then opens a struct with that descriptor and writes each property that is
 * not null, before closing the struct. encryptionContractConfiguration is handed to its own
 * document serializer, and systemIds is written as a list of strings.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.SpekeKeyProvider
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeSpekeKeyProviderDocument(serializer: Serializer, input: SpekeKeyProvider) {
    // OBJ_DESCRIPTOR is rebuilt on every call, but it refers to the same file-level descriptor
    // instances that the field calls below use.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CERTIFICATEARN_DESCRIPTOR)
        field(ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR)
        field(RESOURCEID_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(SYSTEMIDS_DESCRIPTOR)
        field(URL_DESCRIPTOR)
    }
    // apply returns the struct serializer from beginStruct, so endStruct closes the same struct
    // that was opened here.
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
        // A null property is skipped, not written as null. For example, a provider with only url
        // set produces an object with a single "url" member.
        input.certificateArn?.also {field(CERTIFICATEARN_DESCRIPTOR, it) }
        // The nested configuration is written by serializeEncryptionContractConfigurationDocument,
        // which is passed as a function reference.
        input.encryptionContractConfiguration?.let { field(ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR, it, ::serializeEncryptionContractConfigurationDocument) }
        input.resourceId?.also {field(RESOURCEID_DESCRIPTOR, it) }
        input.roleArn?.also {field(ROLEARN_DESCRIPTOR, it) }
        // Only a null list omits the member. An empty list still writes "systemIds" with no
        // elements.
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
 * Each descriptor pairs a serial kind with the JSON member name used on the wire.
 */
private fun descriptorOfCERTIFICATEARN(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.String, JsonSerialName("certificateArn"))
}

private val CERTIFICATEARN_DESCRIPTOR = descriptorOfCERTIFICATEARN()

private fun descriptorOfENCRYPTIONCONTRACTCONFIGURATION(): SdkFieldDescriptor {
    // The Struct kind marks this member as a nested object, not a scalar.
    return SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionContractConfiguration"))
}

private val ENCRYPTIONCONTRACTCONFIGURATION_DESCRIPTOR = descriptorOfENCRYPTIONCONTRACTCONFIGURATION()

private fun descriptorOfRESOURCEID(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
}

private val RESOURCEID_DESCRIPTOR = descriptorOfRESOURCEID()

private fun descriptorOfROLEARN(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
}

private val ROLEARN_DESCRIPTOR = descriptorOfROLEARN()

private fun descriptorOfSYSTEMIDS(): SdkFieldDescriptor {
    // The List kind matches the listField call that writes systemIds.
    return SdkFieldDescriptor(SerialKind.List, JsonSerialName("systemIds"))
}

private val SYSTEMIDS_DESCRIPTOR = descriptorOfSYSTEMIDS()

private fun descriptorOfURL(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
}

private val URL_DESCRIPTOR = descriptorOfURL()
