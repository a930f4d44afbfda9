/*
 * An image result that pairs a request with its actual image format.
 */
package unnamed

data class StartedState(
    val request: ImageRequest,
    val actualFormat: ImageFormat,
) : ImageResult {
    override fun toString() = "Started(request=$request, actualFormat=$actualFormat)"
}
