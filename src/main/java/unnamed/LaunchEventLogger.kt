/*
 * Waits on the reporter's ready signal, then records in shared preferences whether this is the
 * first launch and logs an "app_launch" event with launch type, first-launch flag, optional
 * duration and source. create builds a fresh instance carrying the same captured values and a new
 * completion, and invoke runs that fresh copy's invokeSuspend. label decides whether a call to
 * invokeSuspend starts the wait or resumes after it.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Coroutine body logging the "app_launch" analytics event (its other variant, forwarding an event flow to a
 * collector, is EventForwardCoroutine).
 */
class LaunchEventLogger : CoroutineLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume state: 0 means not started and 1 means suspended in readySignal.await; any other
     * value reaches the illegal-state branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Always 0 from the only constructor; every when below has just an else branch, so it selects
     * nothing here.
     */
    @JvmField
    val kind: Int

    /**
     * Slot names don't follow argument order: captured1 holds launchType, captured3 holds duration
     * and captured2 holds source, and create and invokeSuspend read them back under that mapping.
     */
    @JvmField
    val captured0: Any?

    @JvmField
    val captured1: Any?

    @JvmField
    val captured3: Any?

    @JvmField
    val captured2: Any?

    constructor(
        reporter: AppLaunchReporter?,
        launchType: String?,
        duration: Long?,
        source: String?,
        completion: un1<*>?
    ) : super(2, completion) {
        kind = 0
        captured0 = reporter
        captured1 = launchType
        captured3 = duration
        captured2 = source
    }

    /**
     * The value argument is not used; only the captured fields and the new completion carry over.
     */
    override fun create(value: Any?, completion: un1<*>): un1<*> {
        val kind = this.kind
        val captured3 = this.captured3
        val captured2 = this.captured2
        val captured1 = this.captured1
        val captured0 = this.captured0
        return when (kind) {
            else -> LaunchEventLogger(
                captured0 as AppLaunchReporter?,
                captured1 as String?,
                captured3 as Long?,
                captured2 as String?,
                completion
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val scope = p1 as CoroutineScopeHandle?
        val continuation = p2 as un1<*>
        return when (kind) {
            // It starts a new copy, so invoke never advances this instance's label.
            else -> (create(scope, continuation) as LaunchEventLogger).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val captured3 = this.captured3
        val captured2 = this.captured2
        val captured1 = this.captured1
        val captured0 = this.captured0
        var outcome: Any? = null
        when (kind) {
            else -> {
                val reporter = captured0 as AppLaunchReporter
                CoroutineIntrinsics.suspendedMarker()
                val suspended = mp1.COROUTINE_SUSPENDED
                val state = this.label
                // Only state 1 gets past this check; it rethrows a failed result and then falls
                // through to the logging step below.
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    CommonUtils.throwOnFailure(result)
                } else {
                    CommonUtils.throwOnFailure(result)
                    val readySignal = reporter.readySignal
                    // label is set before awaiting so that a later resume lands in the state-1
                    // branch instead of awaiting again.
                    this.label = 1
                    // If await completes without suspending, execution continues straight into the
                    // logging step within this same call.
                    if (readySignal.await(this) === suspended) {
                        return suspended
                    }
                }
                val tracker: AnalyticsTracker = reporter.trackerProvider.get() as AnalyticsTracker
                val sharedPreferences: SharedPreferences =
                    reporter.context.getSharedPreferences("app_launch_analytics", 0)
                // On a fresh install "has_launched" is absent, the default false makes firstLaunch
                // true, and the synchronous commit below means later launches read true and log
                // false.
                val firstLaunch = !sharedPreferences.getBoolean("has_launched", false)
                sharedPreferences.edit().putBoolean("has_launched", true).commit()
                val launchType = captured1 as String?
                val duration = captured3 as Long?
                val source = captured2 as String?
                val params = Maps.createBuilder()
                params.put("launch_type", launchType)
                params.put("is_first_launch", BoolConversions.toParam(firstLaunch))
                // Only duration is left out when null; launch_type and source are put even when
                // they are null.
                if (duration != null) {
                    params.put("duration", duration)
                }
                params.put("source", source)
                tracker.logEvent("app_launch", Maps.build(params))
                outcome = Unit
                return outcome
            }
        }
    }
}
