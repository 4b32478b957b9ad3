/*
 * Immutable record of a harvest job: ids linking it to a channel and an origin endpoint, start,
 * end and creation times kept as strings, an S3 destination and a status, all read from a Builder
 * at build() time.
 */
package aws.sdk.kotlin.services.mediapackage.model

class HarvestJob private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val channelId: String? = builder.channelId
    val createdAt: String? = builder.createdAt
    /**
     * Times are raw strings; nothing here parses them or compares endTime with startTime.
     */
    val endTime: String? = builder.endTime
    val id: String? = builder.id
    val originEndpointId: String? = builder.originEndpointId
    val s3Destination: S3Destination? = builder.s3Destination
    val startTime: String? = builder.startTime
    val status: Status? = builder.status

    class Builder {
        var arn: String? = null
        var channelId: String? = null
        var createdAt: String? = null
        var endTime: String? = null
        var id: String? = null
        var originEndpointId: String? = null
        var s3Destination: S3Destination? = null
        var startTime: String? = null
        var status: Status? = null
        fun build(): HarvestJob = HarvestJob(this)
        fun correctErrors(): Builder = this
    }
}
