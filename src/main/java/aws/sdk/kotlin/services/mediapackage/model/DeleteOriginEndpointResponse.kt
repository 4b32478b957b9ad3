/*
 * Fieldless response built through a Builder whose build() yields a new empty instance on each
 * call.
 */
package aws.sdk.kotlin.services.mediapackage.model

class DeleteOriginEndpointResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): DeleteOriginEndpointResponse = DeleteOriginEndpointResponse(this)
        fun correctErrors(): Builder = this
    }
}
