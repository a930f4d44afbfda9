package unnamed

/**
 * Suspend block that runs [block] once; [variant] picks which result is handed back.
 */
class ResumableBlock(
    @JvmField val variant: Int,
    completion: Continuation2<Any?>?,
    @JvmField val block: (Continuation2<Any?>?) -> Any?
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    /**
     * A new instance is built on every call, so its label starts at 0. Only the variant and block
     * carry over, and the value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation2<Any?>?): Continuation2<Any?> {
        return when (variant) {
            0 -> {
                ResumableBlock(0, completion, block)
            }

            1 -> {
                ResumableBlock(1, completion, block)
            }

            else -> {
                ResumableBlock(2, completion, block)
            }
        }
    }

    /**
     * Each invocation runs on its own fresh instance, so a single ResumableBlock can be invoked
     * more than once without sharing label state.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope2?
        val continuation = completion as Continuation2<Any?>?
        return when (variant) {
            0 -> {
                (create(scope, continuation) as ResumableBlock).invokeSuspend(Unit)
            }

            1 -> {
                (create(scope, continuation) as ResumableBlock).invokeSuspend(Unit)
            }

            else -> {
                (create(scope, continuation) as ResumableBlock).invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            1 -> {
                // Hands back whatever the block produced.
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                // Label 0 means the block has not been called yet. Label 1 means it suspended and
                // is now being resumed. Any other label is a failure.
                return when (label) {
                    0 -> {
                        ResultChecks.throwIfFailed(result)
                        // The label is set before the block runs, so a resume after a suspension
                        // enters branch 1 and does not call the block a second time.
                        label = 1
                        val result2 = block(this)
                        if (result2 === suspended) {
                            return suspended
                        }
                        result2
                    }
                    // When resuming, the value passed to resume counts as the block's result, once
                    // any failure in it has been thrown.
                    1 -> {
                        ResultChecks.throwIfFailed(result)
                        result
                    }
                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            else -> {
                // Runs the block and finishes with Unit.
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailed(result)
                        label = 1
                        if (block(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwIfFailed(result)
                    }
                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Both the direct path and the resumed path finish with Unit, whatever the block
                // returned.
                return Unit
            }
        }
    }
}
