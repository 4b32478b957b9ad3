/*
 * Writes a StreamSelection as one object with up to three members. It uses the same names and
 * kinds that deserializeStreamSelectionDocument reads. Null properties are left out.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.StreamSelection
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeStreamSelectionDocument(serializer: Serializer, input: StreamSelection) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXVIDEOBITSPERSECOND_DESCRIPTOR)
        field(MINVIDEOBITSPERSECOND_DESCRIPTOR)
        field(STREAMORDER_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
        // Only null is skipped, so a value of 0 is still written.
        input.maxVideoBitsPerSecond?.also {field(MAXVIDEOBITSPERSECOND_DESCRIPTOR, it) }
        input.minVideoBitsPerSecond?.also {field(MINVIDEOBITSPERSECOND_DESCRIPTOR, it) }
        // The enum is written as its value string, which is the same form the deserializer passes
        // to StreamOrder.fromValue.
        input.streamOrder?.also {field(STREAMORDER_DESCRIPTOR, it.value) }
    }
        .endStruct()
}

/**
 * Top-level private declarations are private to their file, so these can repeat the deserializer's
 * descriptor names within the same package.
 */
private fun descriptorOfMAXVIDEOBITSPERSECOND(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxVideoBitsPerSecond"))
}

private val MAXVIDEOBITSPERSECOND_DESCRIPTOR = descriptorOfMAXVIDEOBITSPERSECOND()

private fun descriptorOfMINVIDEOBITSPERSECOND(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minVideoBitsPerSecond"))
}

private val MINVIDEOBITSPERSECOND_DESCRIPTOR = descriptorOfMINVIDEOBITSPERSECOND()

private fun descriptorOfSTREAMORDER(): SdkFieldDescriptor {
    return SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("streamOrder"))
}

private val STREAMORDER_DESCRIPTOR = descriptorOfSTREAMORDER()
