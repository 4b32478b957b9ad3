package aws.sdk.kotlin.services.mediapackage.model

enum class CmafEncryptionMethod(val value: String) {
    SAMPLE_AES("SAMPLE_AES"),
    AES_CTR("AES_CTR");

    companion object {
        /**
         * Exact, case-sensitive match. Unknown strings throw IllegalArgumentException.
         */
        fun fromValue(value: String): CmafEncryptionMethod =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown CmafEncryptionMethod value: $value")
    }
}
