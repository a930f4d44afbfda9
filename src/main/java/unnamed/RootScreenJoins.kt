@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.rememberNavBackStack
import com.zalriren.lito.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

// The root screen's helpers (ComposeLambda case 2), written from that caller: each hands on to the
// Compose runtime, saveable or navigation3.

/** kotlin.collections' Set + element: a LinkedHashSet in the set's order, the element last. */
object SetUtils {
    @JvmStatic fun plus(set: Set<*>, element: Any?): LinkedHashSet<Any?> = LinkedHashSet<Any?>(set).apply { add(element) }
}

/** navigation3's rememberNavBackStack(vararg keys): a back stack kept across recreation. */
object MediaUtils {
    @JvmStatic fun rememberPagComposition(keys: Array<RouteNavKey>, composer: Composer): ContentMapper =
        composer.callComposable { rememberNavBackStack(*keys) } as ContentMapper
}

/** Saver(save, restore) from the two lambdas the lowered code built. */
object ListContent {
    @JvmStatic fun saverOf(save: Function2<*, *, *>, restore: Function1<*, *>): Saver<Any?, Any> =
        Saver(save as SaverScope.(Any?) -> Any?, restore as (Any) -> Any?)
}

/**
 * The root router's save step. The router keeps nothing of its own to save: its back stacks are
 * saved by rememberNavBackStack, so a restore rebuilds it from them (RestoreLambda).
 */
class SaverLambda(@JvmField val caseId: Int) : Function2<SaverScope, Any?, Any?> {
    override fun invoke(scope: SaverScope, value: Any?): Any? = true
}

/** The root router's restore step: a router over the restored back stacks. */
internal class RestoreLambda(
    private val root: SplashNavKey,
    private val backStack: ContentMapper,
    private val pageStates: LinkedHashMap<Route, ContentMapper>,
    @JvmField val caseId: Int,
) : Function1<Any?, NavigationRouter> {
    override fun invoke(saved: Any?): NavigationRouter = NavigationRouter(root, backStack, pageStates)
}

/** The root router's first value (rememberSaveable's init). */
internal class DispatchingAction(
    private val root: SplashNavKey,
    private val backStack: ContentMapper,
    private val pageStates: LinkedHashMap<Route, ContentMapper>,
    @JvmField val caseId: Int,
) : Function0<NavigationRouter> {
    override fun invoke(): NavigationRouter = NavigationRouter(root, backStack, pageStates)
}

/** canNavigate read through the state rememberUpdatedState keeps, so the newest one is asked. */
class StateLambda(private val state: State<*>, @JvmField val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(key: Any?): Any? = (state.value as Function1<Any?, Any?>).invoke(key)
}

/** Where the router's current back stack stands: its top key and the one under it. */
internal class NavigationState(private val router: NavigationRouter) {
    fun current(): RouteNavKey = router.resolvePage().lastOrNull() ?: router.getRootRoute()
    fun previous(): RouteNavKey? = router.resolvePage().let { it.getOrNull(it.size - 2) }
}

/** The root's navigator over the router's current back stack; a key canNavigate refuses is not pushed. */
class NavigationController internal constructor(
    @JvmField internal val router: NavigationRouter,
    @JvmField val scope: CoroutineScope,
    @JvmField val canNavigate: Function1<Any?, Any?>,
) {
    @JvmField internal val state = NavigationState(router)

    /** The main screen's tab a link selected (PendingLinkEffect); the home tab until one does. */
    @JvmField val selectedTab = androidx.compose.runtime.mutableStateOf<RouteNavKey>(HomeNavKey)

    fun navigate(key: RouteNavKey) {
        if (canNavigate(key) == true) router.resolvePage().add(key)
    }

    /** The back stack becomes [key] alone. */
    fun replaceAll(key: RouteNavKey) {
        val stack = router.resolvePage()
        stack.add(key)
        stack.subList(0, stack.size - 1).clear()
    }
}

/**
 * The root's redirect (LaunchedEffect keyed on redirected and the controller): a logged-out user on a
 * key that is neither a sign-in nor a legal page is sent to the login screen.
 */
internal class RedirectEffect(
    private val redirected: Boolean,
    private val controller: NavigationController,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (redirected) controller.replaceAll(LoginNavKey)
        return Unit
    }
}

/** The root's theme. ThemeMode names only System, and the app's palette survives nowhere: material3's. */
object AppThemeWrapper {
    @JvmStatic fun Themed(mode: ThemeMode, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        composer.callComposable { MaterialTheme(content = content as @Composable () -> Unit) }
}

// The start's link step, written from its callers: UriDispatchTask hands a pending link's route to
// EventCollector.restartCollection, whose events the root applies to its navigation controller. The body
// that started UriDispatchTask and the one that read EventCollector's flow survive nowhere.

/** The events of opening a route (EventCollector.restartCollection's source): one Navigate, attributed to [entry]. */
fun RouteNavKey.collectEvents(entry: AnalyticsPageEntry, reset: Boolean): Flow<Any> =
    flowOf(Navigate(this, reset, null, entry))

/**
 * MainActivity's pending link, once the user is signed in and past the splash, goes through UriDispatchTask
 * (its route from DeepLinkValidator, the link cleared when dispatched); EventCollector's Navigate events
 * open their route on [controller]. A logged-out start keeps the link until the sign-in and the register steps are done.
 */
@Composable
internal fun PendingLinkEffect(activity: ComponentActivity, controller: NavigationController, currentKey: RouteNavKey, status: LoginState) {
    val main = activity as? MainActivity ?: return
    val collector: EventCollector = viewModel()
    val link = main.pendingDeepLinkState.value
    val ready = (status == LoginState.LoggedIn || status == LoginState.Guest) && currentKey != SplashNavKey && currentKey !is AuthRoute
    LaunchedEffect(link, ready) {
        val url = link?.entryUrl
        val route = url?.let { DeepLinkValidator.parseRoute(Uri.parse(it)) }
        UriDispatchTask(url, ready, route, { main.pendingDeepLinkState.value = null }, collector,
            link?.entrySource ?: EntrySource.UNKNOWN, null).invoke(this, null)
    }
    LaunchedEffect(collector, controller) {
        collector.flow.collect { event -> if (event is Navigate) controller.open(event) }
    }
}

/**
 * A Navigate event: with reset the back stack starts again from its root (the main screen unless named), then the
 * route is pushed, or selected when it is a tab of the main screen. The entry is kept as the route's page entry.
 */
internal fun NavigationController.open(event: Navigate) {
    val root = event.resetRoot ?: MainNavKey
    if (event.reset) replaceAll(root)
    if (event.route in NavTabs.tabs.keys) selectedTab.value = event.route
    else if (event.route != root) navigate(event.route)
    router.putPageState(event.route, event.entry)
}

/** LogConfig.status reads a back stack: its routes, bottom first. */
fun ContentMapper.backStack(): List<RouteNavKey> = this

/** The route a back stack starts from: its bottom entry. */
fun ContentMapper.startRoute(): Route = first()

/**
 * The two object keys a logged-out user may open besides the sign-in keys. RouteSerializerFactory's
 * sealed list is every key there is, and the only object keys in it that are neither the tabs, the
 * start key, a debug page nor a signed-in feature (check-in, recharge, settings, moment, album, price)
 * are the about page (terms, privacy) and the language page; the code does not say which is which.
 */
typealias LegalPageRoute = AboutAppNavKey
typealias PolicyPageRoute = LanguageNavKey

/** MessageSender's name for a dialog of the main tabs' queue (GlobalDialogUiState's MainTabDialog). */
typealias MessageItem = MainTabDialog

/** The session's UI state as MessageSender reads it (`enabled`: the member completed registration, AccountJoins). */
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

/**
 * A dialog of the main tabs' queue (GlobalDialogUiState): MessageSender, its one reader, compares the shown one's
 * [id] and orders the queue by [priority].
 */
interface MainTabDialog {
    val id: Long
    val priority: Int
}

/** The queued dialog GlobalDialogUiState holds as `current` (MessageSender's `pending`): one of the queue's dialogs. */
typealias DialogEntry = MainTabDialog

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
