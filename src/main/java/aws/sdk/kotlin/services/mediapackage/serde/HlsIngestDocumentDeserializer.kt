/*
 * Reads an HlsIngest from a JSON object whose one known key, ingestEndpoints, holds an array of
 * objects. Each array element is decoded by deserializeIngestEndpointDocument into a list that
 * becomes the builder's ingestEndpoints. A JSON null inside the array stops the whole decode with
 * a DeserializationException. A missing key leaves the list null, and an empty array gives an
 * empty list.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.HlsIngest
import aws.sdk.kotlin.services.mediapackage.model.IngestEndpoint
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeHlsIngestDocument(deserializer: Deserializer): HlsIngest {
    val builder = HlsIngest.Builder()
    // The List kind tells the deserializer to expect a JSON array under this key.
    val INGESTENDPOINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ingestEndpoints"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INGESTENDPOINTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // deserializeList reads the array at the current position, and the block's return
                // value becomes the builder field.
                INGESTENDPOINTS_DESCRIPTOR.index -> builder.ingestEndpoints = deserializer.deserializeList(INGESTENDPOINTS_DESCRIPTOR) {
                    val col0 = mutableListOf<IngestEndpoint>()
                    // hasNextElement turns false at the end of the array, so [] leaves col0 empty.
                    while (hasNextElement()) {
                        // nextHasValue is false for a null element, so [{...}, null] throws
                        // instead of adding null.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'IngestEndpoints'.")
                        }
                        // Each element object is read from the same deserializer stream at the
                        // current position.
                        val el0 = deserializeIngestEndpointDocument(deserializer)
                        col0.add(el0)
                    }
                    // Returning from the labelled lambda hands the collected list back to
                    // deserializeList.
                    return@deserializeList col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder unchanged, and build() produces the HlsIngest.
    builder.correctErrors()
    return builder.build()
}
