package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Library calls and repository members of the home, profile and gift view models under the names they use.

/** kotlin.random.Random (its companion is the default generator). */
typealias RandomHolder = kotlin.random.Random

/** Random.nextLong(from, until): [min] inclusive, [toExclusive] exclusive. */
fun kotlin.random.Random.Default.nextLongInRange(min: Long, toExclusive: Long): Long = nextLong(min, toExclusive)

/** kotlinx.coroutines.flow.MutableStateFlow(value). */
object MutableStateFlowFactory {
    @JvmStatic fun <T> create(initialValue: T): MutableStateFlow<T> = MutableStateFlow(initialValue)
}

/** CoroutineContext.ensureActive(). */
object JobUtils {
    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** Job.cancel(). */
object HandleUtils {
    @JvmStatic fun cancelJob(job: Job) = job.cancel()
}

/** kotlinx.coroutines.delay. */
object DelayUtils {
    @JvmStatic suspend fun delayCoroutine(timeMillis: Long) = delay(timeMillis)
}

/** android.os.SystemClock.elapsedRealtime(). */
object AndroidUtilsDp {
    @JvmStatic fun getElapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()
}

/** maxOf for two longs. */
fun MathUtils.max(a: Long, b: Long): Long = maxOf(a, b)

/** scope.launch(block). */
fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

/** kotlinx.coroutines.withContext. */
suspend fun <T> withContextSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

/** The signed-in member's id (getSessionId). */
val SessionStateManager.sessionId: Long? get() = getSessionId()

/** Whether the session's member completed registration (the UI state's showMessage holds registerCompleted). */
val UserSettings.enabled: Boolean get() = showMessage

/** The blocked users page as the block list's view model (UserCardsViewModel) reads it, from the first page when [next] is null. */
suspend fun UserInfoSource.fetchBlockedUsers(next: UserCursor?, pageSize: Int): Result<BlockedUsersPage> = getBlockedUsers(next ?: UserCursor(), pageSize)

val BlockedUsersPage.items: List<BlockedUser> get() = users
val BlockedUsersPage.hasNext: Boolean get() = hasMore

/** The blocked user's member id. */
val BlockedUser.id: Long get() = userId

/** ResourceStrings.getString. */
fun getAppString(id: Int, args: Array<out Any?>?): String = ResourceStrings.getString(id, args)

/** kotlinx.coroutines.channels.Channel, as SubmitViewModel's error channel. */
typealias Channel2<T> = kotlinx.coroutines.channels.Channel<T>

/** A channel's elements as a flow (receiveAsFlow). */
typealias Fold<T> = kotlinx.coroutines.flow.Flow<T>

fun <T> Fold(channel: kotlinx.coroutines.channels.ReceiveChannel<T>): Fold<T> = channel.receiveAsFlow()
