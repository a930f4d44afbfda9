package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

// HomeViewModel's names (the home list of recommended users), joined to what the tree has or written from its calls.

/** The home list as HomeViewModel shows it: the recommended users' cards and the load's state. */
data class HomeUiState(
    val cards: List<HomeListItemInfo> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val errorMsg: String? = null,
)

/** The user's privacy setting as HomeViewModel follows it: whether the user hides being online. */
class StateTracker(val hideOnline: Boolean = false)

/** The say-hi switch MomentRepository.getHi answers; HomeViewModel lists cards only while it is on. */
@Serializable
data class HiSetting(val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}

/** A running load of home cards (kotlinx Deferred); HomeViewModel awaits it and joins a running one. */
typealias SuspendingProvider = Deferred<List<HomeListItemInfo>>

/** CoroutineContext.ensureActive(). */
fun CoroutineContext.cancelContext() = ensureActive()

/** Job.cancel(). */
fun HandleUtils.cancel(job: Job) = job.cancel()

/** XLog's logger for [tag]. */
object LogUtils {
    @JvmStatic fun tag(tag: String) = loggerFor(tag)
}

/**
 * The order of the home cards (kind 14, the one HomeViewModel asks for): users online first, the server's order kept
 * otherwise. The comparator's body survives nowhere; the order was chosen from the card's fields.
 */
class CaseComparator(val kind: Int) : Comparator<HomeListItemInfo> {
    override fun compare(a: HomeListItemInfo, b: HomeListItemInfo): Int = compareValues(b.isOnline, a.isOnline)
}

/** The signed-in user as AccountRepository keeps it (null while signed out). */
fun AccountRepository.observeUser(): Flow<CurrentUserInfo?> = user

/** The session's id as a flow: the signed-in member's id, 0 when there is none (SessionStateManager.getSessionId is that id). */
val SessionStateManager.sessionIdFlow: StateFlow<Long> get() = userId

/**
 * Whether the user hides being online. No first-commit file writes this setting; it stays off until its writer
 * comes in.
 */
object HideOnlineSetting {
    val hideOnline = MutableStateFlow(false)
}

fun UserInfoSource.observeSecuritySetting(): Flow<Boolean> = HideOnlineSetting.hideOnline

/** The home feed's repository under the name its view models and DependencyFactory use. */
typealias UserFeedRepository = Coordinator

/** The signed-in user's profile as ApiClient keeps it; Coordinator matches other users' interests against its interests. */
fun ApiClient.getUserProfile(): CurrentUserInfo? = currentUser.value

/** DateCheckAction checks each stored date as the store checks its input: strict yyyy-MM-dd. */
fun IdleRecommendationStore.validateLocalDate(localDate: String) = IdleRecommendationStore.checkLocalDate(localDate)
