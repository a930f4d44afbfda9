package unnamed

/** Where a chat message was sent from; written into the message's client context. */
enum class ImContext { SendButton, Retry }
