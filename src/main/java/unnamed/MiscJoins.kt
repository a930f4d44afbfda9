package unnamed

// Joins of part misc (the first-commit files left over from the network, background, im-chat,
// start and mixed parts): names their files use, joined to what stands in the tree or written
// from the callers.

/** A Compose state under the name PageViewTracker, WebViewSetup and DispatchingTask give it. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>

/**
 * The tracker of an [AnalyticsPageViewContext] made without one (its default): it drops what it
 * is sent.
 */
object DefaultTracker : MapHandler {
    override fun onEvent(str: String?, map: MutableMap<Any?, Any?>?) {}
}

/** The analytics key of an entry source (PageViewTracker's `entry_source`). */
val EntrySource.entry: String get() = key

/** What a page_click reports the user did (RouteConstants.withAction). */
enum class PageAction {
    SAY_HI;

    override fun toString(): String = name.lowercase()
}

/** What a page_click reports the user tapped (RouteConstants.withElement). */
enum class PageElement {
    USER_AVATAR;

    override fun toString(): String = name.lowercase()
}

/**
 * Where a screen's short messages go (a toast or snackbar host): ToastAction, DispatchingCallback,
 * RechargeResultHandler and ResourceTextBinder hand it the text to show. The static forms take the
 * handler first, as the callers name them.
 */
fun interface EventHandler {
    fun showToast(message: String)

    companion object {
        @JvmStatic fun show(handler: EventHandler, message: String) = handler.showToast(message)

        @JvmStatic fun showMessage(handler: EventHandler, message: String) = handler.showToast(message)

        @JvmStatic fun send(handler: EventHandler, message: String) = handler.showToast(message)
    }
}

/** A follow's outcome as ToastAction toasts it: [Followed] shows me_follow_toast1. */
sealed interface FollowEvent {
    object Followed : FollowEvent
}

/**
 * What SessionViewModel3 is made for: DispatchingSuspendLambda (kind 28) collects its [updates] into
 * the session model.
 */
interface SessionHost {
    val updates: kotlinx.coroutines.flow.Flow<Any?>
}

/** SessionViewModel3's running job: a coroutine Job (it is cancelled on reset). */
typealias RunningJob = kotlinx.coroutines.Job

/**
 * A boolean shared between a lambda and the code around it (Kotlin's Ref.BooleanRef under its R8
 * name): callers read and set [value], Java as a field; `BooleanHolder(0)` is how they make one.
 */
class BooleanHolder(@JvmField val kind: Int = 0) {
    @JvmField var value: Boolean = false
}
