package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** MessageSender's name for a dialog of the main tabs' queue (GlobalDialogUiState's MainTabDialog). */
typealias MessageItem = MainTabDialog

/** The session's UI state as MessageSender reads it (`enabled`: the member completed registration, ViewModelJoins). */
val SessionStateManager.sessionState: StateFlow<UserSettings> get() = sessionUiStateFlow

/** GlobalDialogUiState's `current` under MessageSender's name `pending`. */
val GlobalDialogUiState.pending: MainTabDialog? get() = current

/** GlobalDialogUiState's copy with `current` named `pending`, as MessageSender calls it. */
fun GlobalDialogUiState.copy(
    mainTabDialogs: List<MainTabDialog> = this.mainTabDialogs,
    pending: MainTabDialog?,
    activeMainTabDialog: MainTabDialog? = this.activeMainTabDialog,
): GlobalDialogUiState = copy(mainTabDialogs = mainTabDialogs, activeMainTabDialog = activeMainTabDialog, current = pending)

/**
 * The queued dialog of one conversation (MessageSender's ImItem, built from a Conversation with `::ImItem`): the
 * pending registration reward, RegistrationReward2(pending: Conversation), which ConditionalAction's kind 0 resolves.
 */
typealias ImItem = RegistrationReward2

/** Where MessageSender loads whether its dialogs wait (awaitReady answers the inverse). */
interface DialogRepository {
    suspend fun loadReadyState(): Boolean
}

/** MessageSender's queue of main-tab dialogs; dispatchNext shows its head. */
class Cache(val list: List<MainTabDialog>)

/** The queue MessageSender starts with: no first-commit file names a dialog in it, so it is empty. */
object MainTabDialogs {
    fun defaultQueue(): List<MainTabDialog> = emptyList()
}

/** The main-tab dialog of an id, as MessageSender compares the queue's entries with it on dismissal. */
data class MainTabDialogItem(override val id: Long) : MainTabDialog {
    override val priority: Int get() = 0
}

/** A conversation of one user in one session, as MessageSender checks it against the signed-in session. */
data class Conversation(val userId: Long, val sessionId: Long)

/** The remote settings MessageSender reads: the dialogs' minimum interval (canSend falls back to 60 s while null). */
object RemoteConfig {
    val state = MutableStateFlow<DialogSettings?>(null)
}

class DialogSettings(val dialogConfig: DialogConfig?)

class DialogConfig(val intervalSeconds: Int?)

/** The server environment the app talks to (BuildConfig.ENVIRONMENT), as an id that MessageSender compares. */
object ServerEnvironment {
    fun currentId(): Long = BuildConfig.ENVIRONMENT.ordinal.toLong()
}

/** The dialog id that DeferredAction2 captures (its `timestamp`) for MessageSender's dismissal and report checks. */
class TimestampHolder(@JvmField val timestamp: Long)
