// Stand-in for the runtime's http.request package: only the members this library calls.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    var body: HttpBody = HttpBody.Empty
    val headers: Headers = Headers()
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.block()
}

class UrlBuilder {
    val path: PathBuilder = PathBuilder()
    val parameters: ParametersBuilder = ParametersBuilder()

    /** The encoded path, then `?k=v&k2=v2` when there are parameters. */
    override fun toString(): String {
        if (parameters.encoded.isEmpty()) return path.encoded
        return path.encoded + "?" + parameters.encoded.joinToString("&") { (k, v) -> "$k=$v" }
    }
}

class PathBuilder {
    var encoded: String = ""

    /** Sets the path to the given already-encoded segments, as `/s1/s2`. */
    fun encodedSegments(block: MutableList<String>.() -> Unit) {
        encoded = mutableListOf<String>().apply(block).joinToString("") { "/$it" }
    }
}

class ParametersBuilder {
    internal val encoded = mutableListOf<Pair<String, String>>()

    /** Adds decoded keys and values, encoding each with the given encoding, in insertion order. */
    fun decodedParameters(encoding: PercentEncoding, block: DecodedParameters.() -> Unit) {
        DecodedParameters(encoding).block()
    }

    inner class DecodedParameters(private val encoding: PercentEncoding) {
        fun add(key: String, value: String) {
            encoded.add(encoding.encode(key) to encoding.encode(value))
        }
    }
}
