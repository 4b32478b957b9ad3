/*
 * Reads an S3Destination from a JSON object that has three string fields: bucketName, manifestKey
 * and roleArn. Fields outside these three are skipped, and a field absent from the JSON leaves its
 * builder property unset. correctErrors runs on the builder before build() creates the result.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.S3Destination
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeS3DestinationDocument(deserializer: Deserializer): S3Destination {
    val builder = S3Destination.Builder()
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val MANIFESTKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("manifestKey"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(MANIFESTKEY_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
    }

    // The loop ends only when findNextFieldIndex returns null at the end of the object. If a name
    // appears twice, its later value overwrites the earlier one.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                MANIFESTKEY_DESCRIPTOR.index -> builder.manifestKey = deserializeString()
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every field has been read, so it sees the final state of the
    // builder, including properties the payload never set.
    builder.correctErrors()
    return builder.build()
}
