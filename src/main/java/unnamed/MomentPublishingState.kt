/*
 * Holds a moment's image URI, which may be null, and an integer progress value.
 */
package unnamed

data class MomentPublishingState(
    val imageUri: String?,
    val progress: Int
)
