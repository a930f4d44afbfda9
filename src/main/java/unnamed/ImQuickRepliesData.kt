/*
 * Serializable quick replies and reply templates; each list defaults to empty when missing.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ImQuickRepliesData(
    val replies: List<QuickReply> = emptyList(),
    val templates: List<QuickReplyTemplate> = emptyList(),
)
