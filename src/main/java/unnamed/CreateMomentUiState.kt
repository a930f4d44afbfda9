/*
 * isValid needs no pending images, text within contentMaxLength, nonblank text or at least one
 * image, and every image sized at or under originalImageMaxBytes.
 */
package unnamed

data class CreateMomentUiState(
    val content: String,
    val images: List<CreateMomentImage>,
    val contentMaxLength: Int,
    val originalImageMaxBytes: Long,
    val pendingImageUris: Set<String>,
) {
    val isValid: Boolean
        get() =
            pendingImageUris.isEmpty() &&
                content.length <= contentMaxLength &&
                (content.isNotBlank() || images.isNotEmpty()) &&
                images.all { it.originalSizeBytes != null && it.originalSizeBytes <= originalImageMaxBytes }
}
