/*
 * A suspend lambda with two bodies, chosen by which constructor built it. Case 0, built with a
 * NestedScrollHost, makes one dispatch call on the host's dispatcher. It passes timeoutMillis as
 * the second argument, or as the first when reverse is set, with 0 in the other slot. Case 1,
 * built with a MomentsViewModel, calls toggleFollow with timeoutMillis and reverse and returns its
 * result. create copies the fields into a new instance of the same case, and invoke starts that
 * instance at once.
 */
package unnamed

class DelayedAction : SuspendLambda, Function2<Any?, Any?, Any?> {
    var label: Int = 0
    val caseIndex: Int
    val target: Any
    val timeoutMillis: Long
    val reverse: Boolean

    /**
     * Overloads are told apart by parameter order and type: target first builds case 1, reverse
     * first builds case 0.
     */
    constructor(target: MomentsViewModel, timeoutMillis: Long, reverse: Boolean, completion: Continuation?) : super(2, completion) {
        caseIndex = 1
        this.target = target
        this.timeoutMillis = timeoutMillis
        this.reverse = reverse
    }

    constructor(reverse: Boolean, target: NestedScrollHost, timeoutMillis: Long, completion: Continuation?) : super(2, completion) {
        caseIndex = 0
        this.reverse = reverse
        this.target = target
        this.timeoutMillis = timeoutMillis
    }

    /**
     * The value argument is ignored. Each new instance starts at label 0 with the same target,
     * timeoutMillis and reverse.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation {
        when (caseIndex) {
            0 -> return DelayedAction(reverse, target as NestedScrollHost, timeoutMillis, completion as Continuation)
            else -> return DelayedAction(target as MomentsViewModel, timeoutMillis, reverse, completion as Continuation)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation) as DelayedAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        val dispatcher = (target as NestedScrollHost).dispatcher
                        if (!reverse) {
                            // Labels 1 and 2 record which direction was dispatched, and both
                            // resume the same way.
                            label = 1
                            // Example: with reverse false and timeoutMillis 300 the call is
                            // dispatch(0, 300). With reverse true it is dispatch(300, 0).
                            if (dispatcher.dispatch(0L, timeoutMillis, this) === suspended) {
                                return suspended
                            }
                        } else {
                            label = 2
                            if (dispatcher.dispatch(timeoutMillis, 0L, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> CoreHelpers.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        label = 1
                        // toggleFollow's value is returned as is, whether it is
                        // COROUTINE_SUSPENDED or a result. After a suspension, the resume with
                        // label 1 returns the delivered result.
                        return (target as MomentsViewModel).toggleFollow(timeoutMillis, reverse, this)
                    }
                    1 -> {
                        CoreHelpers.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
