/*
 * Runs one of three suspendable routines on a PollingTask, picked by kind, as a resumable state
 * machine whose step is kept in label. invoke builds a fresh copy with the same owner and kind
 * through create and starts that copy. Kind 0 awaits owner.poll. Kind 1 awaits
 * owner.pending.result, then collects the buffered owner.source().updates() with a
 * DispatchLambda2. Any other kind checks owner.logSink, awaits owner.prepare, then returns
 * owner.load(false, ...). A suspending call returns the COROUTINE_SUSPENDED marker, and the step
 * continues when invokeSuspend is called again with the resumed value.
 */
package unnamed

import kotlin.jvm.functions.Function2

class PollingSuspendLambda(
    val owner: PollingTask,
    completion: un1<*>?,
    val kind: Int,
) : hq8(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Zero before the first run. Each branch sets it before a call that may suspend, so a later
     * invokeSuspend resumes at the right step; unhandled values go to Logger2.fail.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: un1<*>): PollingSuspendLambda =
        PollingSuspendLambda(owner, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // create ignores p1 and the copy's label starts at zero, so p1 has no effect for any
            // kind.
            0 -> create(p1, p2 as un1<*>).invokeSuspend(Unit)
            1 -> create(p1, p2 as un1<*>).invokeSuspend(Unit)
            else -> create(p1, p2 as un1<*>).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind) {
            0 -> {
                val mp: Any = mp1.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        throwIfFailed(o)
                        label = 1
                        // label becomes 1 before poll is called, so if poll suspends, the resume
                        // lands in case 1 and only rethrows a failure before returning Unit.
                        if (owner.poll(this) === mp) return mp
                    }

                    1 -> {
                        throwIfFailed(o)
                    }

                    else -> {
                        // Reached when resumed with a label this kind never assigns, such as 2.
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            1 -> {
                val mp: Any = mp1.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        throwIfFailed(o)
                        val completableResult = owner.pending.result
                        label = 1
                        // On resume at label 1, control falls through to the collection below; the
                        // awaited value is discarded.
                        if (completableResult.awaitResult(this) === mp) return mp
                    }

                    1 -> {
                        throwIfFailed(o)
                    }

                    2 -> {
                        throwIfFailed(o)
                        return Unit
                    }

                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Runs only after the pending result has completed, either directly or through a
                // resume at label 1.
                val p = InstrumentHelpers.bufferFlow(owner.source().updates(), -1)
                val collector = DispatchLambda2(owner, 6)
                // Set to 2 before collecting, so a resume after collection ends returns Unit from
                // case 2.
                label = 2
                if (p.a(collector, this) === mp) return mp

                return Unit
            }

            else -> {
                val sink: LegacyLogEnrichmentSink = owner.logSink
                val mp: Any = mp1.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        throwIfFailed(o)
                        // A CloseSignal status is returned directly, skipping prepare and load.
                        if (sink.status() is CloseSignal) return sink.status()
                        // Failures from prepare, thrown at once or delivered on resume at label 1,
                        // become FailureResult(-1, th) instead of propagating; failures from load
                        // are not wrapped.
                        try {
                            label = 1
                            if (owner.prepare(this) === mp) return mp
                        } catch (th: Throwable) {
                            return FailureResult(-1, th)
                        }
                    }

                    1 -> {
                        try {
                            throwIfFailed(o)
                        } catch (th: Throwable) {
                            return FailureResult(-1, th)
                        }
                    }

                    2 -> {
                        throwIfFailed(o)
                        // A resume at label 2 carries load's result, which is returned unchanged.
                        return o
                    }

                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // label 2 is set first, so a suspended load resumes in case 2 and returns its
                // value.
                label = 2
                val loaded: Any = owner.load(false, this)
                return if (loaded === mp) mp else loaded
            }
        }
    }
}
