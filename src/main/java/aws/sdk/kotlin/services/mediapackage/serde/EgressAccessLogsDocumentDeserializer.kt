/*
 * Reads a JSON object with a single known key, logGroupName, into EgressAccessLogs. Any other key
 * is skipped. If the key is absent, the name stays null.
 */
package aws.sdk.kotlin.services.mediapackage.serde

import aws.sdk.kotlin.services.mediapackage.model.EgressAccessLogs
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeEgressAccessLogsDocument(deserializer: Deserializer): EgressAccessLogs {
    val builder = EgressAccessLogs.Builder()
    // The descriptor is rebuilt on each call and must be registered in OBJ_DESCRIPTOR for its
    // index to match.
    val LOGGROUPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logGroupName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGGROUPNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // {"logGroupName":"g"} sets the name to "g"; {} leaves it null, and the loop stops at
            // once when null is returned.
            when (findNextFieldIndex()) {
                LOGGROUPNAME_DESCRIPTOR.index -> builder.logGroupName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder unchanged before build() makes the result.
    builder.correctErrors()
    return builder.build()
}
