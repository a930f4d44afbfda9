@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.material3.MaterialTheme
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.rememberNavBackStack
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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
