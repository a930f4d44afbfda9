package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * What the launch event waits for before it is logged: the analytics SDKs the tracker was given are
 * initialized. AnalyticsSdkManager runs their initialization once; a later call returns as soon as
 * it is done.
 */
val AppLaunchReporter.readySignal: AnalyticsReadySignal get() = AnalyticsReadySignal(analyticsSdkManager)

class AnalyticsReadySignal(private val manager: AnalyticsSdkManager) {
    /** The lowered form of a suspend await: the result or COROUTINE_SUSPENDED, resuming [continuation] later. */
    @Suppress("UNCHECKED_CAST")
    fun await(continuation: Continuation<*>): Any? =
        suspend { manager.initializeComponents() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
