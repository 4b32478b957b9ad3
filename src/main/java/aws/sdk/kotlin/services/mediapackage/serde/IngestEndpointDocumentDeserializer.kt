/*
 * Reads an IngestEndpoint from a JSON object by matching each key against four string field
 * descriptors and storing the value in a builder. Keys are handled in whatever order the input
 * gives them. Keys that match no descriptor are skipped. Once the object ends, the builder is
 * corrected and then built.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.IngestEndpoint
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeIngestEndpointDocument(deserializer: Deserializer): IngestEndpoint {
    val builder = IngestEndpoint.Builder()
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val PASSWORD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("password"))
    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    val USERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("username"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(PASSWORD_DESCRIPTOR)
        field(URL_DESCRIPTOR)
        field(USERNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields a known descriptor's index, null at the end of the object, or
        // something else for an unrecognised key, which skipValue consumes so the loop can
        // continue.
        loop@while(true) {
            when (findNextFieldIndex()) {
                // A repeated key is assigned again, so its last value wins: "id":"a" followed by
                // "id":"b" leaves id = "b".
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                PASSWORD_DESCRIPTOR.index -> builder.password = deserializeString()
                URL_DESCRIPTOR.index -> builder.url = deserializeString()
                USERNAME_DESCRIPTOR.index -> builder.username = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A key missing from the input leaves that property at the builder's default; correctErrors is
    // applied before build.
    builder.correctErrors()
    return builder.build()
}
