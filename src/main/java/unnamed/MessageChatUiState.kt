/*
 * Holds one immutable snapshot of a chat screen: peer identity, composer input, panel visibility,
 * messages and paging flags. Derived properties decide interaction from the peer's account type,
 * each narrowing the one before. A fresh instance starts loading, with the peer type unresolved,
 * so no interaction check passes yet.
 */
package unnamed

data class MessageChatUiState(
    val conversationId: Long? = null,
    val isPeerTypeResolved: Boolean = false,
    val otherAccountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    val confirmedPeerAccountType: AccountType? = null,
    val nickName: String = "",
    val officialAccount: OfficialAccountInfo? = null,
    val otherAccountStatus: AccountStatus? = null,
    val draftText: String = "",
    val quickReplies: List<String> = emptyList(),
    val quickReplyRemaining: Long = 0L,
    val isVoiceInput: Boolean = false,
    val isVoiceEnable: Boolean = false,
    val isImageEnable: Boolean = false,
    val intimacyDisplay: Double = 0.0,
    val unlockPrice: String? = null,
    val unlockTotalPrice: String? = null,
    val isEmojiPanelVisible: Boolean = false,
    val isImagePickerVisible: Boolean = false,
    val isImageUnlockDialogVisible: Boolean = false,
    val isIntimacyDialogVisible: Boolean = false,
    val age: Int = 0,
    val isBlockedByOther: Boolean = false,
    val messages: List<ImChatMessage> = emptyList(),
    val showMessageRevenue: Boolean = true,
    val greetingGiftMessage: ImChatMessage? = null,
    val initialUnreadGift: ImChatMessage? = null,
    val isFollowingLatest: Boolean = true,
    val newMessageCount: Int = 0,
    val scrollToLatestVersion: Int = 0,
    val isLoading: Boolean = true,
    val isLoadingMoreMessages: Boolean = false,
    val hasMoreMessages: Boolean = true,
    val historyLoadVersion: Int = 0,
    val voicePreloadPageVersion: Int = 0,
    val voicePreloadPage: List<String> = emptyList(),
    val commonInterests: List<Interest> = emptyList(),
    val uniqueInterests: List<Interest> = emptyList(),
    val albumList: List<AlbumInfo>? = emptyList(),
    val otherAvatarUrl: String? = "",
    val countryFlagUrl: String? = "",
    val otherGender: Gender = Gender.Male,
    val otherIsVerified: Boolean = false,
    val otherUserInfo: UserInfo? = null,
    val isSelfProfileLoaded: Boolean = false,
    val selfUserInfo: UserInfo? = null,
    val loginSessionId: Long? = null,
    val resolvedNavigationRequestId: String? = null,
    val isActionSheetVisible: Boolean = false,
    val pendingTypedMessage: String? = null,
    val readReceiptTarget: ImChatMessage? = null,
) {
    // Only the official assistant type gives true; the default normal type gives false.
    val isOfficialAssistant: Boolean
        get() = otherAccountType == AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT

    // Stays false until the peer type is resolved, so the default normal type never enables
    // interaction on its own.
    val isPeerInteractive: Boolean
        get() = isPeerTypeResolved && !isOfficialAssistant

    val isPeerMessagingEnabled: Boolean
        get() = isPeerInteractive

    // A resolved customer service peer is interactive but cannot be sent to. Example: resolved
    // normal gives true, resolved customer service gives false.
    val canSendToOther: Boolean
        get() = isPeerInteractive && otherAccountType != AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE

    // The same three checks, as ChatMessageViewModel calls them.
    fun canSendToOther(): Boolean = canSendToOther

    // The Boolean property's JVM getter is also named isPeerInteractive, so this function needs
    // another JVM name. canSendToOther's getter is getCanSendToOther, so it has no clash.
    @JvmName("checkPeerInteractive")
    fun isPeerInteractive(): Boolean = isPeerInteractive

    // Avoids the same getter clash for isPeerMessagingEnabled.
    @JvmName("checkPeerMessagingEnabled")
    fun isPeerMessagingEnabled(): Boolean = isPeerMessagingEnabled
}
