/*
 * Reads a HarvestJob from a JSON object by matching each key against field descriptors and writing
 * the decoded value into a HarvestJob.Builder. The nested s3Destination object is passed to
 * deserializeS3DestinationDocument, status is converted with Status.fromValue, and the builder is
 * corrected and built once the object is consumed.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.HarvestJob
import aws.sdk.kotlin.services.mediapackage.model.Status
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHarvestJobDocument(deserializer: Deserializer): HarvestJob {
    val builder = HarvestJob.Builder()
    // createdAt, startTime and endTime are declared with the String kind, so they are read with
    // deserializeString and stored as raw strings.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CHANNELID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelId"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("createdAt"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("endTime"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val ORIGINENDPOINTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("originEndpointId"))
    val S3DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3Destination"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("startTime"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))

    // Each descriptor listed here is one the loop below can match by its index.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CHANNELID_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(ORIGINENDPOINTID_DESCRIPTOR)
        field(S3DESTINATION_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            // A null index means the object has ended and breaks the loop, and keys outside
            // OBJ_DESCRIPTOR fall to else and are skipped. A repeated key overwrites the earlier
            // builder value, and an absent key leaves that property unset.
            when(findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                CHANNELID_DESCRIPTOR.index -> builder.channelId = deserializeString()
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeString()
                ENDTIME_DESCRIPTOR.index -> builder.endTime = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                ORIGINENDPOINTID_DESCRIPTOR.index -> builder.originEndpointId = deserializeString()
                S3DESTINATION_DESCRIPTOR.index -> builder.s3Destination = deserializeS3DestinationDocument(deserializer)
                STARTTIME_DESCRIPTOR.index -> builder.startTime = deserializeString()
                // The enum arrives as a JSON string and is mapped through Status.fromValue rather
                // than read as a native enum.
                STATUS_DESCRIPTOR.index -> builder.status = Status.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the fully populated builder just before build, so it sees every field
    // that was read.
    builder.correctErrors()
    return builder.build()
}
