package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id, peerUserId, title, lastMessagePreview and updatedAtLabel have no default, so decoding fails
 * if any of them is absent.
 */
@Serializable
data class ImConversation(
    val id: Long,
    val peerUserId: Long,
    val title: String,
    val avatarUrl: String? = null,
    val lastMessagePreview: String,
    val updatedAtLabel: String,
    val unreadCount: Int = 0,
    val isOnline: Boolean = false,
    // Whether this is an official conversation
    val isOfficial: Boolean = false,
    // Whether this is a male account
    val isMale: Boolean = true,
    val draft: String? = null,
    val lastMessageDeliveryState: MessageStatus? = null,
    val lastMessageType: MediaType = DefaultMediaType,
    // True when the latest message was sent by the local user.
    val lastMessageIsMine: Boolean? = null,
    val lastMessageSubType: ImLevel = ImLevel.None,
    val isVerified: Boolean = false,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    val accountStatus: AccountStatus? = null,
    val lastMessagePreviewIsTip: Boolean = false,
    val sdkOrderKey: Long? = null,
    val lastMessageTimestamp: Long = 0L,
    val lastMessageIncomeAmountLogic: Long = 0L,
    @Transient val isOfficialAssistant: Boolean = false,
    val lastMessageTips: List<ImCustomMessageTipsData> = emptyList(),
    @Transient val officialAccount: OfficialAccount? = null,
    val lastMessageBodyTip: ImCustomMessageTipsData? = null,
)
