package unnamed

import unnamed.TencentImChatRepository as ChatViewModel

// Case 19 of DispatchTask2, moved here unchanged (DispatchTask2 is R8's merge of many classes' actions): run by
// ImMessageCallback under the IM session's lock once the SDK sent a message.
class SentMessageReplaceTask(
  @JvmField val capture0: Any?,
  @JvmField val capture1: Any?,
  @JvmField val capture2: Any?,
  @JvmField val capture3: Any?,
) : Function0<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    val shouldApply = capture0 as Function0<Any?>
    val _this_ = capture1 as ChatViewModel
    val original = capture2 as ChatMessage
    val replacement = capture3 as ChatMessage
    if (shouldApply() as Boolean) {
      val messages = _this_.messagesByConversation
      // Replace the original message in its conversation and keep the list ordered.
      do {
        val current = messages.value
        var updated = current as Map<Long, List<ChatMessage>>
        val conversationId = original.conversationId
        val list = updated[conversationId] ?: emptyList()
        if (list.any { it.id == original.id }) {
          val kept = list.filter { it.id != original.id && it.id != replacement.id }
          updated = updated + (conversationId to (kept + replacement).sortedWith(ChatViewModel.MESSAGE_ORDER))
        }
      } while (!messages.k(current, updated))
    }
    return Unit
  }
}
