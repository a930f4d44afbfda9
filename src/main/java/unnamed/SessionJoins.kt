package unnamed

import com.tencent.imsdk.v2.V2TIMManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

// The signed-in SDK initializer's names (SessionViewModel = AuthenticatedSdkInitializer, SessionCollector),
// joined to the types and calls they stand for.

/**
 * SessionViewModel's IM gateway: the chat's repository over the IM SDK (ChatMessageViewModel casts its
 * AppRepository to TencentImChatRepository; ImSdkTask's login takes a TencentImChatRepository).
 */
typealias AppRepository = TencentImChatRepository

/** Initialises the IM SDK for the app id once; a refused init throws. The SDK's connection then counts as made. */
fun TencentImChatRepository.initImSdk(sdkAppId: Long) {
    val sdk = V2TIMManager.getInstance()
    synchronized(session.lock) {
        if (session.initialized) return
        check(sdk.initSDK(context, sdkAppId.toInt())) { "Tencent IM SDK initialization refused for $sdkAppId" }
        session.initialized = true
    }
    ImConnection.state.update { ServerTimeInfo(it.generation + 1, true, sdk.serverTime) }
}

/** The IM login of userId with its UserSig (ImLoginTask: the SDK login under a new IM session); an SDK error fails with ImException. */
suspend fun TencentImChatRepository.fetchConversation(userId: Long, sig: String): Result<Unit> =
    awaitSdkResult({ callback -> ImLoginTask(this, userId, sig).invoke(callback) }, { Unit })

/** The IM logout: the session's work is made stale, its state and conversations cleared, then the SDK logs out. */
suspend fun TencentImChatRepository.initialSync(): Result<Unit> {
    synchronized(session.lock) {
        session.sessionId++
        session.imState.value = ImSessionState()
        session.conversationsState.value = emptyList()
    }
    return awaitSdkResult({ callback -> V2TIMManager.getInstance().logout(callback) }, { Unit })
}

/**
 * The IM SDK's connection, one per process as the SDK is: [ServerTimeInfo.generation] counts the
 * connections made, isReady is whether it is up, serverTime the server's time (s) when it was made.
 * The stand-in SDK has no connection listener: the connection is made by the init.
 */
object ImConnection {
    val state = MutableStateFlow(ServerTimeInfo(0L, false, 0L))
}

/** The IM connection now: a failed login is stamped with its serverTime. */
val ImSdkManager.serverTimeFlow: StateFlow<ServerTimeInfo> get() = ImConnection.state.asStateFlow()

/** The IM connection's states as SessionCollector (mode 0) collects them: each one retries a pending login. */
val ImSdkManager.isNetworkAuthorizedFlow: StateFlow<ServerTimeInfo> get() = ImConnection.state.asStateFlow()

/** A read-only state flow's upstream (kotlinx ReadonlyStateFlow's field under its R8 name). */
val <T> StateFlow<T>.a: Flow<T> get() = this

/** Flow.collect as a lowered coroutine calls it, with its own continuation. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.a(collector: FlowCollector<T>, continuation: Continuation<*>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** kotlinx Flow.collectLatest(action) as a lowered coroutine calls it (R8 merged it into m0a). */
@Suppress("UNCHECKED_CAST")
fun <T> m0a.z(flow: Flow<T>, action: suspend (T) -> Unit, continuation: Continuation<*>): Any? =
    suspend { flow.collectLatest(action) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** The stdlib's `error(message)` (IllegalStateException) under its R8 holder. */
object bo0 {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}

/** The session state SessionCollector (mode 1) collects: the manager's login state. */
val SessionViewModel.sessionState: StateFlow<LoginState> get() = session.loginStateFlow

/**
 * R8's merged map transforms by kind; kind 3 (SessionCollector's): whether the login state is LoggedOut.
 * The two-argument MappedFlow is this; the three-argument one is FlowWrapper.
 */
fun MappedFlow(flow: Flow<LoginState>, kind: Int): Flow<Boolean> = when (kind) {
    3 -> flow.map { it == LoginState.LoggedOut }
    else -> throw IllegalArgumentException("kind $kind")
}

/** The flag that lets AppStartupInitializer start the initializer's two collections once. */
val AuthenticatedSdkInitializer.started: AtomicBoolean get() = initialized

/** Runs a read of the store to its end on the calling thread (kotlinx runBlocking). */
fun <T> CredentialStore.readBlocking(block: suspend (CoroutineScope) -> T): T = runBlocking { block(this) }

/** Retrofit's HttpException's status code under the name SessionViewModel reads. */
val retrofit2.HttpException.statusCode: Int get() = code()
