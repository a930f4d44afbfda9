package unnamed

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalriren.lito.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// The start's link step (J2), written from its callers: UriDispatchTask hands a pending link's route to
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

// AuthRepository.refreshImConfig (LoginSessionCoroutine.kt), written from it: the IM config call, whose path no
// first-commit file names (chosen here), the account's register status under the name it reads, the credential
// store's signed-in member, and the user_info DAO's write of the new-user expiry.

/** The IM config call (ApiClient.fetchImConfig). */
interface ImConfigApi {
    @retrofit2.http.POST("api/v1/im/config")
    suspend fun fetch(@retrofit2.http.Body request: Map<String, String> = emptyMap()): ApiResponse<ImConfigData>
}

/** The IM config's field refreshImConfig reads: when the account stops counting as a new user. */
@kotlinx.serialization.Serializable
data class ImConfigData(val newUserExpireAt: Long = 0L)

val UserSettings.status: RegisterStatus get() = registerStatus

/** The stored member id, while an access token is stored with it. */
fun CredentialStore.getUserIdIfLoggedIn(): Long? = getAccessToken()?.let { getMemberId()?.toLongOrNull() }

/** The user's row gets [expireAt] as its new-user expiry (a row is made for a user not stored yet). */
suspend fun SyncScheduler.updateUserExpire(userId: Long, expireAt: Long) = refreshAndStore(userId, expireAt)
