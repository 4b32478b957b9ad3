// Stand-in for the runtime's text.encoding package: only the members this library calls.
package aws.smithy.kotlin.runtime.text.encoding

/** Percent-encodes UTF-8 bytes as upper-case `%XX`, keeping unreserved characters and [extraKept]. */
class PercentEncoding private constructor(private val extraKept: String) {
    fun encode(value: String): String {
        val sb = StringBuilder()
        for (b in value.toByteArray(Charsets.UTF_8)) {
            val c = (b.toInt() and 0xff).toChar()
            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in "-._~" || c in extraKept) {
                sb.append(c)
            } else {
                sb.append('%').append("%02X".format(b.toInt() and 0xff))
            }
        }
        return sb.toString()
    }

    companion object {
        /** For path segments: also keeps sub-delimiters, `:`, `@` and `/`. */
        val path: PercentEncoding = PercentEncoding("!\$&'()*+,;=:@/")

        /** For values bound into a path or query: unreserved characters only. */
        val smithyLabel: PercentEncoding = PercentEncoding("")
    }
}
