/*
 * Wraps one optional log group name for ingress access logs, taken from its Builder at build()
 * time.
 */
package aws.sdk.kotlin.services.mediapackage.model

class IngressAccessLogs private constructor(builder: Builder) {
    val logGroupName: String? = builder.logGroupName

    class Builder {
        var logGroupName: String? = null
        fun build(): IngressAccessLogs = IngressAccessLogs(this)
        fun correctErrors(): Builder = this
    }
}
