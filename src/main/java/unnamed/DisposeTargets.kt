package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.navigationevent.NavigationEventHandler
import kotlinx.coroutines.Job

// What DispatchingAction2's branches undo, written from its branches and DispatchFunction1 (defined
// nowhere else): the members they call only.

/** The handler and the back callback that one back handler registered; the one of the holder's dispatcher is removed. */
class DispatcherPair(
    val navigationHandler: NavigationEventHandler<*>,
    val backPressHandler: OnBackPressedCallback,
)

/** A navigation-event state: at most one handler registered with it (MultiActionFunction case 1). */
class NavigationEventState {
    @JvmField
    var handler: NavigationEventHandler<*>? = null
}

/** The key whose screen state is dropped from a ScreenStateHolder. */
class ScreenKey(val key: Any?)

/** A feed host that is handed a loader when the effect ends. */
interface FeedHost {
    fun bindFeed(loader: FeedLoader)
}

interface FeedLoader

/** Collects its flows in the scope it is given when the effect ends. */
interface ContextHolder {
    fun collectInScope(scope: CoroutineScope)
}

class ListenerRegistry {
    val listeners: MutableList<ListenerEntry> = ArrayList()
}

interface ListenerEntry

class SubscriptionHolder {
    val subscribers: MutableList<Any?> = ArrayList()
}

class ScreenHost {
    val listeners: MutableList<(AlphaDropdown2) -> Unit> = ArrayList()
}

interface AlphaDropdown2

/**
 * Keeps the jobs its effects started (DispatchFunction1 case 0 adds one, DispatchingAction2 kind 13
 * removes it again: registrations is the same set) and the workers it waits on.
 */
class Worker {
    @JvmField
    val jobs: MutableSet<Job> = LinkedHashSet()
    val registrations: MutableSet<Job> get() = jobs
    val pending: MutableList<Worker> = ArrayList()
}

typealias Registration = Job

/** A holder whose state names the registration to drop. */
class HolderWithState(val state: MutableState<Entry?>) {
    class Entry(val registration: Registration)
}
