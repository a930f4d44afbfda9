/*
 * Pairs a bubble image URL with an optional click action.
 */
package unnamed

internal data class OfficialMessageBubbleImage(
  val url: String,
  val onClick: (() -> Unit)?,
)
