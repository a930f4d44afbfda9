/*
 * Describes a download failure; a message alone gives a resumable NETWORK error.
 */
package unnamed

data class DownloadError(
    val code: DownloadErrorType,
    val message: String?,
    val resumable: Boolean
) {
    constructor(message: String?) : this(DownloadErrorType.NETWORK, message, true)
}
