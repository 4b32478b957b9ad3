/*
 * Two HLS encryption methods with wire strings; fromValue finds one by exact match or throws
 * IllegalArgumentException.
 */
package aws.sdk.kotlin.services.mediapackage.model

enum class EncryptionMethod(val value: String) {
    AES_128("AES_128"),
    SAMPLE_AES("SAMPLE_AES");

    companion object {
        fun fromValue(value: String): EncryptionMethod =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown EncryptionMethod value: $value")
    }
}
