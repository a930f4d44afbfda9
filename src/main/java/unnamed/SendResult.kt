package unnamed

/** The outcome of sending a chat message: ConversationSendSuccess or Failure3. */
sealed interface SendResult
