// Stand-in for the runtime's JSON protocol package: only the members this library calls.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/** Reads the error code, message and request id of a JSON error response. */
object RestJsonErrorDeserializer {
    private val jsonFactory = JsonFactory()

    /** Throws when the payload is not empty and not a JSON object. */
    fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        val body = mutableMapOf<String, String>()
        if (payload != null && payload.isNotEmpty()) {
            jsonFactory.createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) {
                    throw DeserializationException("error body is not a JSON object")
                }
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    val token = parser.nextToken()
                    if (token == JsonToken.VALUE_STRING) {
                        body[name] = parser.text
                    } else {
                        parser.skipChildren()
                    }
                }
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: body["code"] ?: body["__type"]
        val message = body["message"] ?: body["Message"] ?: body["errorMessage"]
        return AwsErrorDetails(code?.let(::sanitizeCode), message, headers["x-amzn-requestid"])
    }

    // "ns.foo#NotFoundException:http://x" -> "NotFoundException"
    private fun sanitizeCode(code: String): String = code.substringAfter('#').substringBefore(':')
}
