/*
 * Keeps the chat screen's UI state in one MutableStateFlow and changes it through compare-and-set
 * retry loops, so a write that races another one retries on the newer value instead of overwriting
 * it. Results that arrive later, such as peer status, user info and quick replies, are merged only
 * while the state still shows the same conversation, so answers meant for an earlier chat are
 * dropped. Many of the writes also pass the committed snapshot to chatStateStore together with
 * stateLock. Failures other than cancellation become ErrorEvent values on chatEventFlow, and
 * cancellation is rethrown. Bookkeeping such as the active chat id, receipt sets and last read
 * time lives in plain fields, and background work is tracked in Job fields so that cancelJobs can
 * stop it.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import java.math.BigDecimal
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChatMessageViewModel(
    private val repository: AppRepository,
    private val userInfoSource: UserInfoSource,
    private val analytics: AccountRepository,
    private val sessionRepository: GiftCatalogCache,
    private val currentUserProvider: SessionStateManager,
    private val chatStateStore: SnapshotHolder,
    private val chatSettings: RemoteAppConfigRepository,
) : BaseViewModel() {
    /**
     * Only this class writes here, and every write goes through a compareAndSet loop that rebuilds
     * the copy from the latest value on each retry.
     */
    private val chatState: MutableStateFlow<MessageChatUiState> =
        MutableStateFlow(MessageChatUiState())
    val uiState: StateFlow<MessageChatUiState> = chatState.asStateFlow()

    /**
     * The value is true only while the login state is LoggedIn. The config and user id flows are
     * combined only so that a change in either re-runs the check. The value starts as false until
     * the first combined emission.
     */
    val chatMessageFlow: StateFlow<Boolean> =
        combine(
            chatSettings.config,
            currentUserProvider.loginStateFlow,
            currentUserProvider.userIdFlow
        ) { _, loginState, _ ->
            loginState == LoginState.LoggedIn
        }.stateIn(viewModelScope, ka8.a, false)

    /**
     * There is no replay, so an event emitted while nobody collects is lost. The one-slot buffer
     * lets tryEmit succeed while a collector is still handling the previous event.
     */
    private val chatEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val chatEventFlow: SharedFlow<Any> = chatEvents.asSharedFlow()

    /**
     * Passed to chatStateStore.update together with each snapshot. It is not used to guard the
     * plain fields below.
     */
    private val stateLock = Any()

    /**
     * The jobs are keyed by Long. cancelMessageJobs copies the values, clears the map and then
     * cancels the copies.
     */
    private val chatJobs = mutableMapOf<Long, Job>()
    /**
     * Set and cleared by setActiveChat. markMessagesRead does nothing unless this equals the
     * conversation id held in the state.
     */
    private var activeChatId: Long? = null

    /**
     * setDraftText sets this to true. pendingText is copied into pendingTypedMessage by every
     * updateAccount write.
     */
    private var hasPendingSend = false
    private var pendingText: String? = null

    /**
     * Incremented on every setDraftText call, even when the state is not interactive and nothing
     * else happens.
     */
    private var draftVersion = 0L
    private var draftJob: Job? = null

    /**
     * When this is non-null, syncMessageState takes its intimacyValue for display and compares its
     * userId against the unlock total price to decide image and voice unlocking. It is cleared
     * when the peer turns out to be a non-regular account.
     */
    private var typingState: TypingState? = null
    private var typingJob: Job? = null

    private var historyJob: Job? = null
    private var pollJob: Job? = null
    private var visibilityJob: Job? = null

    /**
     * syncMessageState assigns intimacyConfig.unlockTotalPrice here. updateAccount clears it when
     * the peer account type changes.
     */
    private var lastUserId: Long? = null

    /**
     * syncMessageState takes status.isBlocked only when requesterId equals this value, and
     * otherwise keeps the stored isBlockedByOther.
     */
    private var selfId: Long = 0

    private var isActive: Boolean = false

    /**
     * Incremented once per decreaseUnreadCount call whose conversation id matches the state.
     */
    private var unreadCounter = 0L
    private val readMessageIds = mutableSetOf<String>()
    /**
     * Holds the ids whose read receipts were sent successfully, so that reportReadReceipts never
     * sends them twice.
     */
    private val sentReceiptIds = mutableSetOf<String>()
    /**
     * Holds the ids markMessagesRead has already handled, so a message that passes the time filter
     * again is not counted a second time.
     */
    private val deletedIds = mutableSetOf<String>()
    /**
     * Long.MIN_VALUE means no lower bound on sentAtMillis. setActiveChat resets it to that value
     * when a different conversation becomes active.
     */
    private var lastReadTime = Long.MIN_VALUE

    /**
     * Launches four coroutines in viewModelScope, indexed 0 to 3. They run until the scope is
     * cleared.
     */
    init {
        viewModelScope.launch(block = SuspendWorker(this@ChatMessageViewModel, null, 0))
        viewModelScope.launch(block = SuspendWorker(this@ChatMessageViewModel, null, 1))
        viewModelScope.launch(block = SuspendWorker(this@ChatMessageViewModel, null, 2))
        viewModelScope.launch(block = SuspendWorker(this@ChatMessageViewModel, null, 3))
    }

    /**
     * A successful status is applied only while the state holds conversationId and canSendToOther
     * is true. When replies remain, it then fetches quick replies. A failed result is reported as
     * an ErrorEvent.
     */
    suspend fun syncMessageState(
        conversationId: Long,
        userId: Long,
        requesterId: Long,
        result: Result<ImStatus>,
    ) {
        result.onSuccess { status ->
            if (chatState.value.conversationId == conversationId && chatState.value.canSendToOther()) {
                val intimacyConfig = status.intimacyConfig
                val remaining = status.quickReplyRemaining
                lastUserId = intimacyConfig.unlockTotalPrice
                val typing = typingState
                val intimacy = typing?.intimacyValue ?: status.intimacyDisplay
                // unlocked is null when there is no typing state, so the status flags decide
                // instead. For example, a typing userId of 500 against an unlockTotalPrice of 500
                // gives true: image and voice are enabled and the unlock dialog is closed.
                val unlocked = typing?.let { it.userId >= intimacyConfig.unlockTotalPrice }

                val imageEnabled = unlocked ?: status.canSendImage
                val voiceEnabled = unlocked ?: status.canSendVoice

                var current: MessageChatUiState
                var updated: MessageChatUiState
                do {
                    current = chatState.value
                    updated = current
                    // Checked again inside the loop because another writer may have switched the
                    // conversation since the outer check. On break, updated stays equal to
                    // current, and that unchanged snapshot is still passed to chatStateStore.
                    if (updated.conversationId != conversationId || !updated.canSendToOther()) break
                    // A negative count is clamped to zero, and the replies are kept only when the
                    // raw count is positive. For example, -3 gives 0 and an empty list.
                    val clampedRemaining = if (remaining < 0L) 0L else remaining
                    val replies = updated.quickReplies.takeIf { remaining > 0 } ?: emptyList()
                    val blocked = if (requesterId != selfId) updated.isBlockedByOther else status.isBlocked
                    // BigDecimal.valueOf(x, 2) reads the long as hundredths, so 1999 becomes
                    // "19.99" and 5 becomes "0.05".
                    updated = updated.copy(
                        quickReplyRemaining = clampedRemaining,
                        quickReplies = replies,
                        isBlockedByOther = blocked,
                        isVoiceInput = updated.isVoiceInput && voiceEnabled,
                        isVoiceEnable = voiceEnabled,
                        isImageEnable = imageEnabled,
                        intimacyDisplay = intimacy,
                        unlockPrice = BigDecimal.valueOf(intimacyConfig.unlockPrice, 2).toPlainString(),
                        unlockTotalPrice = BigDecimal.valueOf(intimacyConfig.unlockTotalPrice, 2).toPlainString(),
                        isImageUnlockDialogVisible = updated.isImageUnlockDialogVisible && unlocked != true
                    )
                } while (!chatState.compareAndSet(current, updated))

                chatStateStore.update(stateLock, updated)
                // This tests the raw remaining count rather than the clamped one. The result is
                // the same, because any value above zero is unchanged by the clamp.
                if (remaining > 0) {
                    val latest = chatState.value
                    if (latest.conversationId == conversationId) {
                        val canSendToOther = latest.canSendToOther()
                        if (canSendToOther) {
                                val repliesResult = (repository as TencentImChatRepository).fetchQuickReplies(conversationId, 10)
                                ContextUtils.checkActive(coroutineContext)
                                // The replies are applied or reported only if the logged-in user
                                // is still userId. After a logout, currentUserId is null, so
                                // nothing happens.
                                if (currentUserId() == userId) {
                                    if (repliesResult.isSuccess) {
                                        val list = repliesResult.getOrThrow()
                                        var next: MessageChatUiState
                                        var snapshot: MessageChatUiState
                                        do {
                                            snapshot = chatState.value
                                            next = snapshot
                                            if (next.conversationId != conversationId) break
                                            // Drops the fetched list if the count has fallen to
                                            // zero in the meantime, for example through
                                            // decreaseUnreadCount, so replies never show beside a
                                            // zero count.
                                            if (!next.canSendToOther() || next.quickReplyRemaining <= 0L) break
                                            next = next.copy(quickReplies = list)
                                        } while (!chatState.compareAndSet(snapshot, next))
                                        chatStateStore.update(stateLock, next)
                                    }

                                    val error = repliesResult.exceptionOrNull()
                                    if (error != null) {
                                        // Cancellation is rethrown so the coroutine stops. Any
                                        // other error is shown using its message or the fallback
                                        // string resource.
                                        if (error is CancellationException) throw error
                                        val message = error.message
                                            ?: CoroutineUtils.getString(R.string.moment_list_toast2, null)
                                        chatEvents.emit(ErrorEvent(message))
                                    }
                                }
                        }
                    }
                }
            }
        }
        // Handles the failure side of the incoming result after the success branch. emit can
        // suspend while a collector is busy and the one-slot buffer is full.
        val error = result.exceptionOrNull()
        if (error != null) {
            if (error is CancellationException) throw error
            val message = error.message ?: CoroutineUtils.getString(R.string.moment_list_toast2, null)
            chatEvents.emit(ErrorEvent(message))

        }
    }

    /**
     * Applies a known account type and an optional profile update for the current conversation
     * only. A type change or an unresolved type resets the peer-specific data and cancels the chat
     * jobs.
     */
    fun updateAccount(conversationId: Long, accountType: AccountType, update: AccountUpdate?) {
        val value =  chatState.value
        if (value.conversationId == conversationId) {

            // This is true when the type has not yet been resolved or when it differs, so the
            // first call for a conversation always counts as a change.
            val isDifferentOtherAccountType = if (value.isPeerTypeResolved && value.otherAccountType == accountType)
                false
            else
                true

            // A regular account is any type other than official assistant and customer service.
            val isRegularAccount = accountType != AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT &&
                accountType != AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE
            if (isDifferentOtherAccountType) {
                cancelMessageJobs(conversationId)
                lastUserId = null
                if (!isRegularAccount) {
                    typingState = null
                }
            }

            var updated: MessageChatUiState
            var current: MessageChatUiState

            do {
                current = chatState.value

                val confirmedPeerAccountType = update?.accountType ?: current.confirmedPeerAccountType
                // A blank nickname from the update falls back to the current nickname, and a blank
                // current nickname falls back to the id. For example, 42 gives "42". A canceled
                // account status overrides both.
                var nickName = update?.nickname?.takeIf { !it.isBlank() }
                    ?: current.nickName.let { if (it.isBlank()) conversationId.toString() else it }
                if (update?.accountStatus == AccountStatus.USER_ACCOUNT_STATUS_CANCELED) {
                    nickName = CoroutineUtils.getString(R.string.im_deactivated_user, null)
                }
                val otherAvatarUrl = update?.avatar ?: current.otherAvatarUrl
                val otherGender = update?.gender ?: current.otherGender
                // Verification is shown only for regular accounts. When an update is given, its
                // flag replaces the stored one.
                val otherIsVerified = isRegularAccount &&
                    (if (update != null) update.isVerified else current.otherIsVerified)
                // An unspecified status from the update keeps the known one
                val otherAccountStatus = update?.accountStatus
                    ?.takeIf { it != AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED }
                    ?: if (isDifferentOtherAccountType) null else current.otherAccountStatus
                updated =
                    current.copy(
                        otherAccountType = accountType,
                        confirmedPeerAccountType = confirmedPeerAccountType,
                        nickName = nickName,
                        otherAccountStatus = otherAccountStatus,
                        quickReplies = if (isRegularAccount) {
                            current.quickReplies
                        } else {
                            emptyList()
                        },
                        quickReplyRemaining = if (isRegularAccount) current.quickReplyRemaining else 0L,
                        isVoiceInput = isRegularAccount && current.isVoiceInput,
                        isVoiceEnable = isRegularAccount && !isDifferentOtherAccountType && current.isVoiceEnable,
                        isImageEnable = accountType == AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE ||( isRegularAccount && !isDifferentOtherAccountType &&  current.isImageEnable),
                        intimacyDisplay = if (isDifferentOtherAccountType) 0.0 else current.intimacyDisplay,
                        unlockPrice = if (isDifferentOtherAccountType) null else current.unlockPrice,
                        unlockTotalPrice = if (isDifferentOtherAccountType) null else current.unlockTotalPrice,
                        isEmojiPanelVisible = accountType != AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT && current.isEmojiPanelVisible,
                        isImagePickerVisible = false,
                        isImageUnlockDialogVisible = false,
                        isActionSheetVisible = false,
                        age = if (isDifferentOtherAccountType) 0 else current.age,
                        otherAvatarUrl = otherAvatarUrl,
                        countryFlagUrl = if(isDifferentOtherAccountType) null else current.countryFlagUrl,
                        otherGender = otherGender,
                        otherIsVerified = otherIsVerified,
                        otherUserInfo = if (isDifferentOtherAccountType) null else current.otherUserInfo,
                        pendingTypedMessage = pendingText,
                        commonInterests = if (isDifferentOtherAccountType) emptyList() else current.commonInterests,
                        uniqueInterests = if (isDifferentOtherAccountType) emptyList() else current.uniqueInterests,
                        albumList = if (isDifferentOtherAccountType) emptyList() else current.albumList,
                    )
            } while (!chatState.compareAndSet(current, updated))
            chatStateStore.update(stateLock, updated)
        }
    }

    /**
     * Passing null to cancelMessageJobs stops the chat jobs for any conversation. The typing,
     * history, poll and visibility jobs are cancelled as well.
     */
    fun cancelJobs() {
        cancelMessageJobs(null)
        typingJob?.cancel(null)
        historyJob?.cancel(null)
        pollJob?.cancel(null)
        visibilityJob?.cancel(null)
    }

    /**
     * Returns null whenever the login state is not LoggedIn, whatever user id is stored.
     */
    fun currentUserId(): Long? {
        val provider = currentUserProvider
        val value = provider.userIdFlow.value
        val loggedIn = provider.loginStateFlow.value == LoginState.LoggedIn
        return if (!loggedIn) null else value
    }

    /**
     * The account type is captured before the fetches suspend, so the loaded info is dropped if
     * the type or the conversation changes meanwhile. A cached result of true ends the call early.
     */
    suspend fun loadUserInfo(conversationId: Long, basicOnly: Boolean) {
        val accountType = chatState.value.otherAccountType
        val cached = userInfoSource.fetchUserInfo(conversationId)
        if (cached.getOrNull() == true) return
        ContextUtils.checkActive(coroutineContext)

        val userInfoResult = userInfoSource.fetchUserInfoWithRetry(conversationId, RetryPolicy2(28))
        ContextUtils.checkActive(coroutineContext)
        userInfoResult.onSuccess { userInfo ->
            var current: MessageChatUiState
            var updated: MessageChatUiState
            do {
                current = chatState.value
                updated = current
                if (updated.conversationId != conversationId || updated.otherAccountType != accountType) break
                // A full load, where basicOnly is false, also requires peer messaging to be
                // enabled in the current state.
                if (!basicOnly && !updated.isPeerMessagingEnabled()) break
                val status = userInfo.accountStatus ?: current.otherAccountStatus
                val isCanceled = status == AccountStatus.USER_ACCOUNT_STATUS_CANCELED
                // The confirmed type is taken from the info only when its mid equals
                // conversationId. A canceled account gets the deactivated-user name and no avatar.
                updated = current.copy(
                    confirmedPeerAccountType = (if (userInfo.mid == conversationId) userInfo.accountType else null)
                        ?: current.confirmedPeerAccountType,
                    nickName = if (isCanceled) CoroutineUtils.getString(R.string.im_deactivated_user, null) else  userInfo.nickname,
                    otherAvatarUrl = if (isCanceled) null else  userInfo.avatar,
                    otherGender = userInfo.gender
                )
                if (!basicOnly) {
                    // Null interests are skipped, and the rest are split by isCommon into common
                    // and unique lists.
                    val (common, unique) = userInfo.interests.filterNotNull().partition { it.isCommon }
                    updated = updated.copy(
                        age = userInfo.age ?: current.age,
                        countryFlagUrl = userInfo.countryFlag,
                        otherAccountStatus = status,
                        otherIsVerified = current.canSendToOther() && userInfo.isVerified,
                        otherUserInfo = if (accountType == AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE) userInfo.copy(
                            accountType = accountType
                        ) else userInfo,
                        commonInterests = common,
                        uniqueInterests = unique,
                        albumList = userInfo.albumInfos
                    )
                }
            } while (!chatState.compareAndSet(current, updated))
        }
        // Uses tryEmit, so the event is dropped rather than waited on when the buffer is full.
        userInfoResult.exceptionOrNull()?.let { e ->
            if (e is CancellationException) throw e
            val message = e.message
            chatEvents.tryEmit(ErrorEvent(message ?: "Unable to load user info"))
        }
    }


    /**
     * The returned Job lets the caller stop the observation by cancelling it.
     */
    fun observeState(function: (MessageChatUiState) -> Unit): Job {
        return viewModelScope.launch(block = DispatchingSuspendLambda(function, this@ChatMessageViewModel, null, 9))
    }

    /**
     * Increments unreadCounter. When the peer can be messaged, it also lowers quickReplyRemaining
     * by one with a floor of zero. For example, 1 becomes 0 and the replies are cleared.
     */
    fun decreaseUnreadCount(conversationId: Long) {
        val value = chatState.value
        if (value.conversationId == conversationId) {
            unreadCounter++

            var current : MessageChatUiState
            var updated :MessageChatUiState
            if (value.canSendToOther()) {
                do {
                    current = chatState.value
                    updated = current
                    if (updated.conversationId != conversationId || !updated.canSendToOther()) break
                    val decrease = updated.quickReplyRemaining - 1
                    val remaining = if (decrease < 0L) 0L else decrease
                    updated = updated.copy(
                        quickReplyRemaining = remaining,
                        quickReplies = updated.quickReplies.takeIf { remaining > 0 } ?: emptyList()
                    )
                } while (!chatState.compareAndSet(current, updated))
                chatStateStore.update(stateLock, updated)
            }
        }
    }

    /**
     * Does nothing while loading or for another conversation. Only incoming messages whose ids are
     * in messageIds and were not yet receipted are sent.
     */
    suspend fun reportReadReceipts(conversationId: Long, messageIds: List<String>) {

        val value = chatState.value
        if (value.conversationId != conversationId || value.isLoading) {
            return
        }

        val visibleMessages = value.messages.filter {
            messageIds.contains(it.id) && !it.isMine && !sentReceiptIds.contains(it.id)
        }

        val ids = ArrayList(visibleMessages.map(ChatMessageUi::id))
        if (ids.isEmpty()) return
        val result = (repository as TencentImChatRepository).sendReadReceipts(conversationId, ids)
        // Ids are recorded only on success while the same conversation is shown, so ids from a
        // failed call are sent again on the next call.
        if (result.isSuccess && chatState.value.conversationId == conversationId) {
            sentReceiptIds.addAll(ids)
        }

        result.exceptionOrNull()?.let { e ->
            if (e is CancellationException) throw e
            if (Log2.cachedState != Int.MAX_VALUE && 6 >= Log2.cachedState) {
                loggerFor("MessageChatViewModel")
                    .e("Failed to report visible chat message read receipts", e)
            }
        }
    }


    /**
     * ensureCurrentChat swaps in an empty state when the session no longer matches, which makes
     * the messaging check fail.
     */
    fun sendTypingStatus(isTyping: Boolean) {
        val state = ensureCurrentChat(chatState.value)
        if (!state.isPeerMessagingEnabled()) return
        viewModelScope.launch(block = CapturePipelineCoroutine(isTyping, state, this@ChatMessageViewModel, null))
    }

    /**
     * Picks unread incoming text messages sent at or after lastReadTime. It requires the active
     * chat to equal the state's conversation and the state not to be loading.
     */
    fun markMessagesRead() {
        val value =   chatState.value
        val conversationId =  value.conversationId ?: return
        val activeId = activeChatId ?: return
        if (activeId != conversationId || value.isLoading) {
            return
        }

        val unreadIncomingMessages = value.messages.filter { message ->
            message.conversationId == conversationId &&
                !message.isMine &&
                !message.isRead &&
                message.body is TextBody &&
                message.id !in deletedIds &&
                message.sentAtMillis >= lastReadTime
        }
        // For example, with lastReadTime at 1000 and messages at 900 and 1200, only the message at
        // 1200 is picked and lastReadTime becomes 1200. A later message at 1200 passes the time
        // test but is excluded through deletedIds.
        val lastUnreadMessage = unreadIncomingMessages.lastOrNull() ?: return
        deletedIds.addAll(unreadIncomingMessages.map(ChatMessageUi::id))

        lastReadTime = lastUnreadMessage.sentAtMillis

        var current: MessageChatUiState
        do {
            current = chatState.value
        } while (!chatState.compareAndSet(current, current.copy(
                readReceiptTarget = if ((lastUnreadMessage.body as TextBody).text.isBlank()) null else lastUnreadMessage
            )))
        (repository as TencentImChatRepository).scheduleRetry(conversationId)
    }

    /**
     * Cancelling the previous visibility job first keeps only one peer sync running. When the
     * account type is known, it is applied synchronously before the launch.
     */
    fun joinChat(conversationId: Long, peerId: Long, accountType: AccountType?) {
        visibilityJob?.cancel(null)
        accountType?.let { updateAccount(conversationId, it, null) }
        visibilityJob = viewModelScope.launch(
            block = PeerCardSyncCoroutine(this@ChatMessageViewModel, peerId, accountType, conversationId, null)
        )
    }

    /**
     * Uses a state that must belong to the current session. If images are disabled, it shows the
     * unlock dialog through setStale. Otherwise it opens the picker and closes the dialog.
     */
    fun resetPending() {
        val state = ensureCurrentChat(chatState.value)
        if (state.isPeerInteractive()) {
            if (!state.isImageEnable) {
                setStale()
                return
            } else {
                var value: MessageChatUiState
                do {
                    value = chatState.value
                } while (!chatState.compareAndSet(value,
                        value.copy(isImagePickerVisible = true, isImageUnlockDialogVisible = false)
                    )
                )
                return
            }
        } else return
    }

    /**
     * Opening the emoji panel turns voice input off, while closing it leaves voice input as it
     * was.
     */
    fun setLoading(visible: Boolean) {
        if (chatState.value.isPeerInteractive()) {
            var updated: MessageChatUiState
            var current: MessageChatUiState
            do {
                current = chatState.value
                updated = current.copy(
                    isEmojiPanelVisible = visible,
                    isVoiceInput = if (visible) false else current.isVoiceInput
                )
            } while (!chatState.compareAndSet(current, updated))
        } else return
    }

    /**
     * Activating a different conversation resets lastReadTime so that all its messages qualify
     * again. Deactivation applies only to the matching id and clears readReceiptTarget.
     */
    fun setActiveChat(active: Boolean, conversationId: Long) {
        if (active) {
            if (activeChatId != conversationId) lastReadTime = Long.MIN_VALUE
            activeChatId = conversationId
            markMessagesRead()
            return
        }
        if (activeChatId == conversationId) {
            activeChatId = null
            var value: MessageChatUiState
            do {
                value = chatState.value
            } while (!chatState.compareAndSet(value, value.copy(readReceiptTarget = null)))
        }
    }

    /**
     * Acts only when canSendToOther is true. It hides the picker and shows the unlock dialog.
     */
    fun setStale() {
        if (chatState.value.canSendToOther()) {
            var value: MessageChatUiState
            do {
                value = chatState.value
            } while (!chatState.compareAndSet(value,
                    value.copy(isImagePickerVisible = false, isImageUnlockDialogVisible = true)))
        }
    }

    /**
     * If the state's loginSessionId is not the current user id, it returns a fresh default state.
     * A null session id matches when the user is logged out.
     */
    fun ensureCurrentChat(state: MessageChatUiState): MessageChatUiState {
        if (state.loginSessionId == currentUserId()) {
            return state
        }
        return MessageChatUiState()
    }

    /**
     * A non-null id only gates the call on the state's conversation. When it matches, every job in
     * the map is cancelled, not only those under that key.
     */
    fun cancelMessageJobs(conversationId: Long?) {
        conversationId?.let {
            if (chatState.value.conversationId != it) {
                return
            }
        }
        val jobs = chatJobs.values.toList()
        chatJobs.clear()
        for (job in jobs) job.cancel(null)
    }

    /**
     * The version is bumped before any check. The draft text is written only while the state is
     * interactive and holds a conversation id, and the loop stops if the conversation changes.
     */
    fun setDraftText(text: String) {
        draftVersion++
        if (chatState.value.isPeerInteractive()) {
            val value =  chatState.value
            val conversationId =  value.conversationId ?: return
            hasPendingSend = true
            var current: MessageChatUiState
            var updated: MessageChatUiState
            do {
                current = chatState.value
                updated =
                    if (current.conversationId == conversationId) current.copy(
                        draftText = text
                    ) else break
            } while (!chatState.compareAndSet(current, updated))
            // UNDISPATCHED starts the job at once in the caller's thread and runs it there until
            // its first suspension.
            draftJob = viewModelScope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = ImageExpiryCheck(this@ChatMessageViewModel, conversationId, text, null, 1)
            )
        }
    }

}
