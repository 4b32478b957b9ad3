/*
 * Wraps one optional log group name for egress access logs, captured from its Builder at build().
 */
package aws.sdk.kotlin.services.mediapackage.model

class EgressAccessLogs private constructor(builder: Builder) {
    val logGroupName: String? = builder.logGroupName

    class Builder {
        var logGroupName: String? = null
        fun build(): EgressAccessLogs = EgressAccessLogs(this)
        fun correctErrors(): Builder = this
    }
}
