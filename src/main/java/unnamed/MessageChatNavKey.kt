package unnamed

import kotlinx.serialization.MissingFieldException

/**
 * A chat with one conversation. Saved by MessageChatNavKeySerializer; conversationId and nickname
 * are required.
 */
data class MessageChatNavKey(
    val conversationId: Long,
    val nickname: String,
    val accountType: AccountType? = null,
) : RouteNavKey() {
    /** Decoded form: bits 1, 2 and 4 of [seen] tell which fields were read. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, conversationId: Long, nickname: String?, accountType: AccountType?) : this(
        conversationId,
        if (seen and 3 == 3) nickname!! else throw MissingFieldException(
            listOfNotNull("conversationId".takeIf { seen and 1 == 0 }, "nickname".takeIf { seen and 2 == 0 }),
            "com.lorvodor.core.navigation.RouteNavKey.MessageChatNavKey",
        ),
        if (seen and 4 != 0) accountType else null,
    )
}

// The chat key under the name other files give it.
typealias ImageKind = MessageChatNavKey
