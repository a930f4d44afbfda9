/*
 * Queues main-tab dialogs and decides when one may be shown, publishing all of it through one
 * StateFlow. A collector started in init snapshots the user, session and server-environment ids,
 * and isSessionValid compares that snapshot with the live values. Showing and sending also need
 * the enabled session state and the flags from setState. dispatchNext promotes the head of the
 * queue cache to activeMainTabDialog; dismissal, resolution and message updates change the lists
 * and then call it again. launchIfReady runs timed work only after a minimum interval since the
 * last dismissal or resolution.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MessageSender(
        private val sessionStateManager: SessionStateManager,
        private val dialogRepository: DialogRepository,
        private val navigationController: NavigationController,
): BaseViewModel() {

    var lastShownAt = 0L
    var lastDismissedAt = 0L

    /**
     * Set on every dismissal or resolution; null means no interval has started yet, so canSend
     * allows a send at once.
     */
    private var lastActionTime: Long? = null

    /**
     * Generation counter: cancelJob and each launch bump it, so a job whose id no longer matches
     * skips its block.
     */
    private var jobCounter = 0L

    private val action: () -> Long = { System.currentTimeMillis() }

    private val stateFlowHolder = MutableStateFlow(GlobalDialogUiState())

    val stateFlow = stateFlowHolder.asStateFlow()

    private var lastHandledId: Long? = null
    var lastReportedId: Long? = null

    /**
     * Filled once by the lazy loader below; awaitReady reads it after that load finishes.
     */
    private val readyFlow = MutableStateFlow(true)

    /**
     * These three form the snapshot taken in init, which isSessionValid compares against live
     * values.
     */
    private var pendingSessionId: Long? = null
    private var cachedSessionId: Long? = null
    private var lastSeenId: Long? = null

    private var isActive = false
    private var isReady = false
    private var isBlocked = false

    private var pendingJob: Job? = null

    var pendingAction: PendingAction? = null

    /**
     * The load starts on the first access to value, so only the first awaitReady launches it and
     * later calls join the same job.
     */
    private val blockedFlow = lazy {
        viewModelScope.launch { readyFlow.value = dialogRepository.loadReadyState() }
    }


    /**
     * Separate from mainTabDialogs: dispatchNext only shows the head of this list, and dismissal
     * drops that head.
     */
    private var queue = Cache(MainTabDialogs.defaultQueue())

    private var isPaused = false
    val pendingItems = mutableSetOf<Long>()

    init {
        // Keeps the session snapshot used by isSessionValid() in sync with the current user.
        viewModelScope.launch {
            sessionStateManager.userIdState.collect { userId ->
                pendingSessionId = userId
                cachedSessionId = sessionStateManager.sessionId
                lastSeenId = ServerEnvironment.currentId()
                dispatchNext()
            }
        }
    }

    fun isActiveFor(id: Long): Boolean = stateFlowHolder.value.activeMainTabDialog?.id == id && isSessionValid() && sessionStateManager.sessionState.value.enabled

    fun isPendingFor(item: MessageItem, id: Long): Boolean = stateFlowHolder.value.pending == item && stateFlowHolder.value.mainTabPresentationId == id && isSessionValid() && sessionStateManager.sessionState.value.enabled

    /**
     * Suspends until the one-time load completes, then returns the negation of the loaded flag.
     */
    suspend fun awaitReady(): Boolean { blockedFlow.value.join(); return !readyFlow.value }

    private fun canSend(): Boolean {
        // Stricter than dispatchNext: besides the shared gates, no dialog may be active and
        // nothing may be pending.
        if (!isSessionValid() || !sessionStateManager.sessionState.value.enabled || !isActive || !isReady || !isBlocked || isPaused || stateFlowHolder.value.activeMainTabDialog != null || stateFlowHolder.value.pending != null) return false
        val lastTime = lastActionTime ?: return true
        // Minimum interval between two dialogs, in seconds; falls back to 60 when not configured.
        val intervalSeconds = RemoteConfig.state.value?.dialogConfig?.intervalSeconds?.takeIf { it > 0 } ?: 60
        // Example: a last action at 10,000 ms with a 60 s interval allows a send from 70,000 ms
        // on; a zero or negative configured value also uses 60.
        return action() - lastTime >= intervalSeconds * 1000L
    }

    /**
     * Bumping the counter also stops a job that has already passed its last cancellation point.
     */
    private fun cancelJob() { jobCounter++; pendingJob?.cancel(); pendingJob = null }

    fun tryMarkHandled(item: MessageItem, id: Long): Boolean {
        // Returns true at most once per presentation id, so the caller's handling runs only once.
        if (!isPendingFor(item, id) || lastHandledId == id) return false
        lastHandledId = id
        return true
    }

    fun dismissMainTabDialog(id: Long) {
        if (stateFlowHolder.value.activeMainTabDialog?.id != id) return
        lastActionTime = action()
        cancelJob()
        val current = queue
        // Drops the queue head whatever the id, on the assumption that the active dialog came from
        // that head; an empty queue is kept as it is.
        queue = if (current.list.isNotEmpty()) Cache(current.list.drop(1)) else current
        val value = stateFlowHolder.value
        val remaining = stateFlowHolder.value.mainTabDialogs.filter { it != MainTabDialogItem(id) }
        val pending = stateFlowHolder.value.pending
        stateFlowHolder.value = value.copy(mainTabDialogs = remaining, pending = if (pending == MainTabDialogItem(id)) null else pending, activeMainTabDialog = null)
        dispatchNext()
    }

    fun resolveMessage(item: MessageItem, id: Long) {
        if (!isPendingFor(item, id)) return
        lastActionTime = action()
        cancelJob()
        removeMessage(item)
    }

    fun addMessage(item: MessageItem) {
        val value = stateFlowHolder.value
        if (item !in value.mainTabDialogs) {
            stateFlowHolder.value = value.copy(mainTabDialogs = (value.mainTabDialogs + item).sortedBy { it.priority })
        }
        dispatchNext()
    }

    private fun isSessionValid(): Boolean {
        val id = sessionStateManager.userIdState.value
        if (sessionStateManager.loginState.value != LoginState.LoggedIn) return false
        // Valid only while the logged-in user, a positive session id and the server environment
        // all still match the snapshot from the last userId emission.
        return pendingSessionId != null && cachedSessionId != null &&
                pendingSessionId == id &&
                cachedSessionId!! > 0 &&
                cachedSessionId == sessionStateManager.sessionId &&
                lastSeenId == ServerEnvironment.currentId()
    }

    fun launchIfReady(block: (Long) -> Unit, performAction: (suspend () -> Unit)?) {
        if (!canSend() || pendingJob?.isActive == true) return
        val taskId = ++jobCounter
        pendingJob = viewModelScope.launch {
            performAction?.invoke()
            // Example: this job gets id 5, and a dismissal meanwhile calls cancelJob, which moves
            // the counter to 6, so block is skipped even if performAction returned.
            if (jobCounter == taskId) block(taskId)
        }
    }

    private fun dispatchNext() {
        // Unlike canSend, pending entries and the interval don't stop a dialog from being shown;
        // isBlocked is checked separately below.
        if (!isSessionValid() || !sessionStateManager.sessionState.value.enabled || !isActive || !isReady || isPaused || stateFlowHolder.value.activeMainTabDialog != null) return
        queue.list.firstOrNull()?.takeIf { isBlocked }?.let { dialog ->
            stateFlowHolder.value = stateFlowHolder.value.copy(activeMainTabDialog = dialog)
        }
    }

    private fun removeMessage(item: MessageItem) {
        val value = stateFlowHolder.value
        stateFlowHolder.value = value.copy(mainTabDialogs = value.mainTabDialogs.filter { m -> m != item }, pending = if (value.pending == item) null else value.pending)
        dispatchNext()
    }

    fun setState(active: Boolean, ready: Boolean, blocked: Boolean, paused: Boolean) {
        isActive = active; isReady = ready; isBlocked = blocked; isPaused = paused
        // Cancels timed work whenever any gate closes, so it can't fire in a state that no longer
        // allows sending.
        if (!active || !ready || !blocked || paused) cancelJob()
        dispatchNext()
    }

    fun applyMessageUpdate(conversation: Conversation?) {
        // A conversation from another login, session or user counts as null, which removes every
        // ImItem.
        val validConversation = conversation?.takeIf {
            sessionStateManager.loginState.value == LoginState.LoggedIn &&
                    it.sessionId == sessionStateManager.sessionId &&
                    it.userId == sessionStateManager.userIdState.value
        }
        val newMessage = validConversation?.let(::ImItem)
        val value = stateFlowHolder.value
        // At most one ImItem survives: the one equal to the new message.
        val kept = value.mainTabDialogs.filter { msg -> msg !is ImItem || msg == newMessage }
        val newPendingItems = if (newMessage != null && newMessage !in kept) (kept + newMessage).sortedBy { it.priority } else kept

        // A pending ImItem that isn't the new message is cleared along with its list entry.
        stateFlowHolder.value = value.copy(mainTabDialogs = newPendingItems, pending = if (value.pending is ImItem && value.pending != newMessage) null else value.pending)
        dispatchNext()
    }

}
