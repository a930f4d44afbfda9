/*
 * Merges the SDK's conversation list with locally stored messages, earlier results and
 * official-account data into one list for one account. The class holds mutable state shared across
 * calls: a syncing flag, the last sync version, the ids already queued for loading and the running
 * load jobs. Each call first picks the session state, then rebuilds direct chats and applies local
 * own messages. It then reconciles and launches assistant loading jobs, builds the
 * official-account items and computes the loading, paging and cursor flags.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMConversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The holders, set and map passed in are read and changed by every call, so one instance must be
 * reused between calls for job tracking to work.
 */
class ConversationSyncLambda(private val repository: ImSdkClient,
                             private val account: AccountInfo,
                             private val syncFlag: BooleanHolder,
                             private val syncToken: CursorState,
                             private val pendingIds: LinkedHashSet<Long>,
                             private val activeJobs: LinkedHashMap<Long, Job>,
                             private val scope: CoroutineScope,
                             private val callbacks: ConversationCallbacks,
) {

    suspend operator fun invoke(syncState: MessageSyncState, selection: Pair<*, Boolean>, accountsData: List<OfficialAccountInfo>, targetsData: List<DeletedOfficialConversation>, previousItems: List<ImConversation>?): OwnedConversationList {
        val boxes = syncState.messagesByConversation
        val readMap = syncState.latestByPeer
        val syncVersion = syncState.version
        val isLocked = selection.second

        // Latest own message per conversation that the local store still holds
        val leaves = boxes.values.mapNotNull { selfMsgs ->
            selfMsgs.filter { it.isMine && it.senderId == account.id && !it.isRead }.maxWithOrNull(ImSdkClient.messageComparator)
        }
        // The session is ignored unless it belongs to this account and allows reading
        // conversations or is logged in.
        val sessionState = repository.sessionSource.loadSessionState()?.takeIf { (state, _) ->
            state.currentUserId == account.id && (state.canReadConversations || state.isLoggedIn)
        }
        // With nothing from the SDK and nothing earlier to show, the result is an empty list that
        // is loading unless locked.
        if (sessionState == null && previousItems.isNullOrEmpty()) {
            return OwnedConversationList(account, ConversationSyncResult(isLoading = !isLocked, isLocked = isLocked), false)
        }
        val responseToken = sessionState?.first
        val convs: List<V2TIMConversation> = sessionState?.second ?: emptyList()
        // Earlier items are merged in only until the SDK delivers its first page.
        val loaded = responseToken != null && responseToken.hasConversationFirstPage
        var directChatIds = convs.asSequence()
            .filter(::isDisplayableConversation)
            .mapNotNull { repository.toConversation(it, account.id) }
            .toList()
        if (!loaded && !previousItems.isNullOrEmpty()) {
            // Keep earlier items the SDK has not delivered yet, unless they were deleted
            val loadedUserIds = convs.filter { it.type == V2TIMConversation.V2TIM_C2C }
                .mapNotNull { ImSdkClient.getConversationUserId(it) }
                .toSet()
            val deletedIds = responseToken?.deletedInitialConversationIds ?: emptySet()
            // For example, earlier item 7 survives when no C2C conversation for 7 arrived and its
            // converted id is not in the deleted set.
            val missing = previousItems.filter { c ->
                c.id !in loadedUserIds && ImSdkClient.toConversationId(c.id) !in deletedIds
            }
            directChatIds = (directChatIds + missing).sortedWith(conversationOrder)
        }
        val leavesById = leaves.associateBy { it.conversationId }
        val locallyResynced = directChatIds.map { local ->
            val leaf = leavesById[local.id]
            if (leaf != null) {
                // Converts milliseconds to seconds to match lastMessageTimestamp, so 1700000500123
                // becomes 1700000500.
                val sentAt = leaf.sentAtMillis / 1000L
                // The local own message replaces the preview only when it is newer than what the
                // conversation already shows, and it is then shown as failed.
                if (local.lastMessageTimestamp < sentAt) {
                    return@map local.copy(
                        messagePreview = repository.previewText(leaf.content, true),
                        lastMessageStatus = MessageSendStatus.Failed,
                        lastMessageType = if (leaf.content is CustomContent) CustomKind else TextKind,
                        lastMessageIsMine = true,
                        callState = CallState.None,
                        lastMessageTimestamp = sentAt,
                        callDuration = 0L,
                        mediaItems = emptyList(),
                    )
                }
            }
            local
        }
        val officialIds = accountsData.filter { it.type == AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE }.map { it.id }.toSet()
        // Static ids are every positive account id except customer-service ones, so assistants are
        // included here.
        val staticIds = accountsData.map { it.id }.filter { id -> id > 0L && id !in officialIds }.toSet()
        val assistantIds = accountsData.filter { it.type == AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT }.map { it.id }.toSet()
        // These are assistant peers listed among this owner's deleted conversations.
        val fallbackAssistantIds = targetsData.filter { it.ownerUserId == account.id && it.peerUserId in assistantIds }.map { it.peerUserId }.toSet()
        val cachedById = locallyResynced.associateBy { it.id }
        // Assistant conversations that still have no last message from the SDK
        val pendingAssistantIds = (assistantIds + fallbackAssistantIds).filter { id ->
            cachedById[id] == null ||
                convs.firstOrNull { ImSdkClient.getConversationUserId(it) == id }?.lastMessage == null
        }.toSet()

        val isSyncing = responseToken != null && responseToken.isSyncing
        // Precedence is (was syncing and no longer is) or version changed; either clears the
        // queued ids so assistants can be loaded again.
        if (syncFlag.value && !isSyncing || syncToken.value != syncVersion) {
            pendingIds.clear()
        }
        // These values are stored for comparison on the next call.
        syncFlag.value = isSyncing
        syncToken.value = syncVersion
        // Jobs for ids that no longer need loading are cancelled and dequeued.
        activeJobs.keys.filter { it !in pendingAssistantIds }.forEach { id ->
            activeJobs.remove(id)?.cancel()
            pendingIds.remove(id)
        }
        // Loading starts only when the SDK is logged in, has its first page, is not syncing and
        // this account is still the current one.
        if (responseToken != null && responseToken.isLoggedIn && loaded && !isSyncing && repository.currentAccount() == account) {
            pendingAssistantIds.filter { id ->
                val job = activeJobs[id]
                (job == null || !job.isActive) && pendingIds.add(id)
            }.forEach { id ->
                activeJobs[id] = scope.launch { repository.loadAssistantConversation(id, account, callbacks) }
            }
        }

        // Deleted assistants are left out; a non-assistant without a cached conversation is
        // dropped, while an assistant gets an empty placeholder.
        val staticItems = staticIds.filter { it !in fallbackAssistantIds }.mapNotNull { id ->
            val isAssistant = id in assistantIds
            var item = cachedById[id]
                ?: if (isAssistant) ImConversation(id, id, id.toString(), avatarUrl = "", unreadCount = 0) else return@mapNotNull null
            if (id in pendingAssistantIds) {
                val latest = readMap[id]
                if (latest != null) {
                    val isMine = latest.isMine
                    val extra = latest.extra
                    val preview = repository.previewText(latest.content, isMine)
                    val type = if (extra != null) messageKindOf(extra.type) else NoneKind
                    val callState = if (extra != null) extra.callState() else CallState.None
                    val sentAt = latest.sentAtMillis / 1000L
                    val callDuration = extra?.body?.call?.duration ?: 0L
                    val lastMedia = extra?.body?.element as? MediaElement
                    // The media list puts the extra's media element first, then the message's own
                    // media items.
                    val media = buildList {
                        if (extra != null && messageKindOf(extra.type) == MediaKind) {
                            val element = extra.body.element as? MediaElement
                            if (element != null) {
                                add(element)
                            }
                        }
                        addAll(latest.mediaItems)
                    }
                    item = item.copy(
                        messagePreview = preview,
                        lastMessageStatus = latest.sendStatus,
                        lastMessageType = type,
                        lastMessageIsMine = isMine,
                        callState = callState,
                        lastMessageTimestamp = sentAt,
                        callDuration = callDuration,
                        mediaItems = media,
                        lastMedia = lastMedia,
                    )
                } else if (previousItems != null) {
                    val previous = previousItems.firstOrNull { it.id == id && it.lastMessageTimestamp > 0L }
                    // An earlier item is restored only when the peer has no key at all in the
                    // latest-message map, and it keeps the current unread count.
                    if (previous != null && !readMap.containsKey(id)) {
                        item = previous.copy(unreadCount = item.unreadCount)
                    }
                }
            }
            item.copy(isOfficialAccountNotification = isAssistant, officialAccount = accountsData.firstOrNull { it.id == id })
        }
        // Customer-service conversations stay in this part and only get their account attached.
        val remainingItems = locallyResynced.filter { it.id !in staticIds && it.id !in fallbackAssistantIds }.map { item ->
            if (item.id in officialIds) {
                item.copy(officialAccount = accountsData.firstOrNull { it.id == item.id })
            } else {
                item
            }
        }
        // Official and assistant items always come before the other conversations.
        val allItems = staticItems + remainingItems
        // For example, unlocked with the first page not loaded and no earlier items gives loading,
        // while the same with earlier items gives not loading.
        val isLoading = !isLocked && (responseToken == null || responseToken.isSyncing || !loaded && previousItems == null)
        val isLoadingMore = !isLocked && responseToken != null && loaded && responseToken.hasMorePages && !responseToken.isSyncing
        // A cursor is passed on only when there is data to page from, either the first page or
        // earlier items.
        val nextCursor = if (!isLocked && (loaded || previousItems != null)) responseToken?.nextCursor else null

        return OwnedConversationList(account, ConversationSyncResult(allItems, isLoading, isLoadingMore, nextCursor, isLocked), loaded)
    }
}
