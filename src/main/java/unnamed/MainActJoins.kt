package unnamed

// Joins for MainActivity's closure (the launch event): library names and the app's own names under the
// names LaunchEventLogger uses.

/** The lowered suspend lambda's base (kotlin.coroutines.jvm.internal.SuspendLambda; see hq8). */
typealias CoroutineLambda = hq8

/** The receiver of a lowered suspend lambda's invoke. */
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope

/** The app's analytics sink the launch event is logged to: the graph's analytics dispatcher. */
typealias AnalyticsTracker = AnalyticsDispatcher

fun AnalyticsDispatcher.logEvent(eventName: String, params: Map<*, *>) = onEvent(eventName, params)

/** kotlin.ResultKt.throwOnFailure on a raw coroutine result, under CommonUtils. */
fun CommonUtils.throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)

/** buildMap's builder (createMapBuilder / build), as the lowered code calls it. */
object Maps {
    @JvmStatic fun createBuilder(): MutableMap<String, Any?> = LinkedHashMap()
    @JvmStatic fun build(builder: MutableMap<String, Any?>): Map<String, Any?> = builder
}

/** A boolean boxed for a parameter map (Boolean.valueOf). */
object BoolConversions {
    @JvmStatic fun toParam(value: Boolean): Any = value
}

/** The automatic check-in's entry is the sign-in panel (its statuses are the panel's, in the same order). */
typealias CheckInEntry = SignInPanel
typealias CheckInStatus = RewardStatus

/** The main view model's wallet refresh at start ("Refresh coin wallet failed"): the coin wallet fetch. */
suspend fun RemoteRechargeRepository.refreshWallet(): Result<Wallet> = VersionedStateStore.INSTANCE.version.let { v -> fetchCoinWallet().onSuccess { storeCoinBalance(v, it) } }
