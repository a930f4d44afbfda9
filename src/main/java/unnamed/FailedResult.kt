package unnamed

/**
 * A failed result.
 *
 * @param request The original [ImageRequest].
 * @param error The error that caused the failure.
 * @param actualFormat The format of the image, if known.
 */
data class FailedResult(
    val request: ImageRequest,
    val error: Throwable,
    val actualFormat: ImageFormat?,
) : ImageResult {
    /**
     * Prints as "Failed(...)" instead of the default data class form "FailedResult(...)".
     */
    override fun toString(): String =
        "Failed(request=$request, error=$error, actualFormat=$actualFormat)"
}
