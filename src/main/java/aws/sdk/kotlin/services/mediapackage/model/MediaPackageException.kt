/*
 * Open base for this service's error types, forwarding an optional message and cause to
 * AwsServiceException.
 */
package aws.sdk.kotlin.services.mediapackage.model

import aws.sdk.kotlin.runtime.AwsServiceException

open class MediaPackageException(message: String? = null, cause: Throwable? = null) : AwsServiceException(message, cause)
