package unnamed

/** Why a download failed; stored by name in last_error_code. */
enum class DownloadErrorType {
    NETWORK,
    TIMEOUT,
    HTTP,
    DISK,
    CHECKSUM_MISMATCH,
    SIZE_LIMIT_EXCEEDED,
    URL_NOT_ALLOWED,
    INVALID_REQUEST,
    DESTINATION_CONFLICT,
    DEDUPE_KEY_CONFLICT,
    RANGE_PROTOCOL,
    CANCELED,
}
