package unnamed

/** The screens' one-off events, defined nowhere: written from their senders (the moments view model, chat, wallet). */
data class ErrorEvent(val message: String)

data class ToastEvent(val message: String)

/** The user was greeted already: open the chat with them. */
data class OpenChatEvent(val userId: Long, val nickname: String)

/** A greeting was sent from a moment: show its say-hi image on that moment of the tab. */
data class SayHiEvent(val category: MomentCategory, val momentId: Long, val imageUrl: String, val tabIndex: Int)
