/*
 * Reads a StreamSelection from a structured Deserializer. It declares three known fields, then
 * walks the struct one field at a time, storing each value in a builder. It calls correctErrors on
 * the builder and then builds the result. Values are matched by descriptor index, not by their
 * position, so fields may arrive in any order.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.StreamOrder
import aws.sdk.kotlin.services.mediapackage.model.StreamSelection
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeStreamSelectionDocument(deserializer: Deserializer): StreamSelection {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXVIDEOBITSPERSECOND_DESCRIPTOR)
        field(MINVIDEOBITSPERSECOND_DESCRIPTOR)
        field(STREAMORDER_DESCRIPTOR)
    }
    // A field that is missing from the input leaves the matching builder property at whatever
    // value the builder already holds.
    val builder = StreamSelection.Builder()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the struct has no more fields, which ends the loop. Any index
            // that is not one of the three known ones has its value skipped, so extra members do
            // not stop the parse.
            when (findNextFieldIndex()) {
                // If a field appears twice, the later value overwrites the earlier one.
                MAXVIDEOBITSPERSECOND_DESCRIPTOR.index -> builder.maxVideoBitsPerSecond = deserializeInt()
                MINVIDEOBITSPERSECOND_DESCRIPTOR.index -> builder.minVideoBitsPerSecond = deserializeInt()
                // The wire string is mapped to a StreamOrder through StreamOrder.fromValue.
                STREAMORDER_DESCRIPTOR.index -> builder.streamOrder = deserializeString().let { StreamOrder.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This call comes after the loop, so it runs once every field has been read.
    builder.correctErrors()
    return builder.build()
}

/**
 * These JSON names and kinds are the same as the ones in serializeStreamSelectionDocument, so the
 * two functions read and write the same member names.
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
