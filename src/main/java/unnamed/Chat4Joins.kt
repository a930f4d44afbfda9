package unnamed

import kotlinx.serialization.Serializable

// Chat names of part chat4, written from their callers.

/**
 * One quick reply of ImQuickRepliesData.replies: the chat input bar (GeneralUtils.ChatInputBar) casts each
 * offered reply to it and shows its text.
 */
@Serializable
data class QuickReply(val text: String = "")

/**
 * One quick-reply template of ImQuickRepliesData.templates. No file of the first commit reads a member of it
 * (ChatInputBarContent only hands the templates on), so it carries none.
 */
@Serializable
class QuickReplyTemplate
