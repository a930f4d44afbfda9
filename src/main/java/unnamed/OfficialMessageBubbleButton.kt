/*
 * Label, enabled flag and click handler for one bubble button.
 */
package unnamed

data class OfficialMessageBubbleButton(
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit
)
