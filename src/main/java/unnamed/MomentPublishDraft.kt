/*
 * Holds the text, image URIs and per-image byte cap for a moment post.
 */
package unnamed

data class MomentPublishDraft(
  val content: String,
  val imageUris: ArrayList<String>,
  val originalImageMaxBytes: Long,
)
