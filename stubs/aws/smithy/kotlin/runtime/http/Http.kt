// Stand-in for the runtime's http package: only the members this library calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names are case-insensitive; one value per name. */
class Headers {
    private val values = mutableMapOf<String, String>()

    operator fun get(name: String): String? = values[name.lowercase()]

    operator fun set(name: String, value: String) {
        values[name.lowercase()] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name.lowercase(), value)
    }
}

/**
 * The stub has only GET, PUT and DELETE, unlike the runtime's HttpMethod, which also has POST.
 */
enum class HttpMethod { GET, PUT, DELETE }

sealed class HttpBody {
    object Empty : HttpBody()

    class Bytes(val bytes: ByteArray) : HttpBody()

    companion object {
        fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
