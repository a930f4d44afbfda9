package unnamed

/** The chat's message under the name ImInterruptedMediaMessage builds it (its third value is the owner, who sent it). */
typealias ChatMessage = ImChatMessage
