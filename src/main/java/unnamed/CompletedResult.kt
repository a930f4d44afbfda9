/*
 * Pairs an image request with the format it actually completed in.
 */
package unnamed

data class CompletedResult(
    val request: ImageRequest,

    val actualFormat: ImageFormat,
) : ImageResult {
    override fun toString(): String = "Completed(request=$request, actualFormat=$actualFormat)"
}
