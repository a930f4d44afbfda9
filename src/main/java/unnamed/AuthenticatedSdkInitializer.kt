package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The initializer of the signed-in SDKs that AppStartupInitializer starts once: SessionViewModel
 * (its log tag is "AuthenticatedSdkInitializer"; its `initialized` flag is what the start reads as
 * `started`).
 */
typealias AuthenticatedSdkInitializer = SessionViewModel

/**
 * AppStartupInitializer's two launches: SessionViewModel's coroutine body SessionCollector (mode 0
 * collects the network authorization flow, 1 the session state), as a launch block.
 */
fun AuthenticatedSdkTask(initializer: AuthenticatedSdkInitializer, mode: Int): suspend CoroutineScope.() -> Unit = {
    val scope = this
    suspendCoroutineUninterceptedOrReturn<Any?> { SessionCollector(initializer, null, mode).invoke(scope, it) }
}
