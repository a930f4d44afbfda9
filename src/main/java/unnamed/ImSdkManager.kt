package unnamed

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The app's hold on the IM SDK: the login session (sessionId, and sessionStartTime, the balance
 * session version it started under), the conversation list built from the SDK's pages and listener
 * events, and the message events the chat collects. Work tied to a session checks that it is still
 * current; every field is guarded by lock.
 */
class ImSdkManager {

    @JvmField
    val lock = Any()

    @JvmField
    val imState = MutableStateFlow(ImSessionState())

    val imStateFlow: StateFlow<ImSessionState> get() = imState

    @JvmField
    val conversationsState = MutableStateFlow<List<V2TIMConversation>>(emptyList())

    /** Counts finished server syncs. */
    @JvmField
    val syncCounter = MutableStateFlow(0L)

    @JvmField
    val conversationEvents = MutableSharedFlow<UnreadCountUpdate>(extraBufferCapacity = 64)

    @JvmField
    val messageEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    @JvmField
    var initialized = false

    @JvmField
    var sessionId = 0L

    @JvmField
    var sessionStartTime = 0L

    @JvmField
    var querySeq = 0L

    @JvmField
    var currentQuery: ConversationPageRequest? = null

    @JvmField
    var queryInProgress = false

    /** A refresh asked for while a page query ran. */
    @JvmField
    var refreshPending = false

    /** Callers waiting for the page query that runs now. */
    @JvmField
    val pendingCallbacks = ArrayList<V2TIMValueCallback<QueryResult>>()

    @JvmField
    var conversationSeq = 0L

    @JvmField
    var needsFullLoad = true

    @JvmField
    var completed = false

    @JvmField
    var kickedReason: String? = null

    @JvmField
    var pendingUserId: Long? = null

    @JvmField
    var pendingFirstPage: QueryResult? = null

    @JvmField
    var foregroundRecovery: LoggedInMessageSession? = null

    @JvmField
    var conversationListener: V2TIMConversationListener? = null

    @JvmField
    var conversationListenerAdded = false

    @JvmField
    var conversationState = ConversationQueryState()

    /** The listener that hands received messages to [messageEvents]; added once. */
    private var messageListener: ImAdvancedMsgListener? = null

    fun isLoggedIn(): Boolean = imState.value.isLoggedIn

    fun registerMessageListener() {
        synchronized(lock) {
            if (messageListener == null) {
                messageListener = ImAdvancedMsgListener(this).also { V2TIMManager.getMessageManager().addAdvancedMsgListener(it) }
            }
        }
    }

    /** The SDK login of [pendingUserId] succeeded: its conversations can now be read. */
    fun onLoggedIn() {
        synchronized(lock) {
            kickedReason = null
            imState.update { it.copy(isLoggedIn = true, currentUserId = pendingUserId ?: it.currentUserId, canReadConversations = true, conversationError = null) }
        }
    }

    /**
     * Loads a page of conversations: the first one for a refresh, else the one after the last page.
     * While a query runs, the caller waits for the next one.
     */
    fun loadConversations(refresh: Boolean, callback: V2TIMValueCallback<QueryResult>?) {
        val request = synchronized(lock) {
            if (queryInProgress) {
                if (callback != null) {
                    pendingCallbacks.add(callback)
                }
                refreshPending = refreshPending || refresh
                return
            }
            querySeq++
            val page = ConversationPageRequest(if (refresh) 0L else conversationSeq, querySeq, sessionStartTime, completed)
            currentQuery = page
            queryInProgress = true
            page
        }
        V2TIMManager.getConversationManager()
            .getConversationList(request.nextSeq, PAGE_SIZE, ConversationQueryCallback(this, callback, request, refresh))
    }

    /** Runs the query that callers asked for while the last one ran. */
    fun flushPendingCallbacks() {
        val waiting: List<V2TIMValueCallback<QueryResult>>
        val refresh: Boolean
        synchronized(lock) {
            if (queryInProgress || (pendingCallbacks.isEmpty() && !refreshPending)) {
                return
            }
            waiting = ArrayList(pendingCallbacks)
            refresh = refreshPending
            pendingCallbacks.clear()
            refreshPending = false
        }
        loadConversations(refresh, if (waiting.isEmpty()) null else object : V2TIMValueCallback<QueryResult> {
            override fun onSuccess(value: QueryResult) {
                waiting.forEach { it.onSuccess(value) }
            }

            override fun onError(code: Int, desc: String?) {
                waiting.forEach { it.onError(code, desc) }
            }
        })
    }

    /**
     * Puts new and changed conversations into the list. A page query that runs now keeps them too,
     * so its result does not put back an older copy.
     */
    fun updateConversations(conversations: List<V2TIMConversation>, ticket: Long, sessionEpoch: Long) {
        synchronized(lock) {
            if (!isCurrentSession(ticket, sessionEpoch, this)) {
                return
            }
            val changed = conversations.filter { it.conversationID !in conversationState.excludedIds }
            val byId = changed.associateBy { it.conversationID }
            @Suppress("UNCHECKED_CAST")
            (currentQuery?.changedConversations as MutableMap<String, V2TIMConversation>?)?.putAll(byId)
            conversationsState.update { list ->
                (list.filter { it.conversationID !in byId } + changed).sortedWith(ConversationComparator(15))
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 100

        /** Work of session ticket, started under balance session sessionEpoch, is still current. */
        @JvmStatic
        fun isCurrentSession(ticket: Long, sessionEpoch: Long, manager: ImSdkManager): Boolean =
            manager.sessionId == ticket && manager.sessionStartTime == sessionEpoch

        @JvmStatic
        fun isCurrentSessionAt(sessionId: Long, sessionTime: Long, manager: ImSdkManager): Boolean =
            isCurrentSession(sessionId, sessionTime, manager)

        @JvmStatic
        fun refreshConversations(manager: ImSdkManager) {
            manager.loadConversations(true, null)
        }

        /** Sets the total unread count; mask is the merged copy's default mask and picks nothing. */
        @JvmStatic
        fun updateStateWithDefaults(manager: ImSdkManager, totalUnreadMessageCount: Int, mask: Int) {
            manager.imState.update { it.copy(totalUnreadMessageCount = totalUnreadMessageCount) }
        }
    }
}
