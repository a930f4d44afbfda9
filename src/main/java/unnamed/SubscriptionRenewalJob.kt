/*
 * Packs five conversation coroutines into one suspend lambda, chosen by kind and sharing owner and
 * timestampMs. Kind 0 collects the ImSdkClient event source with a SubscriptionListener, and kind
 * 1 refreshes the conversation. Kind 2 loads the conversation and returns a Result, and kind 3
 * emits a ChatEvent into owner.effects when the current state matches. Any other kind saves an
 * empty draft. Each body is a two-step machine on label: step 0 rethrows any failure, then makes
 * the call, and step 1 handles the resume.
 */
package unnamed

class SubscriptionRenewalJob(val owner: ConversationRef2, val timestampMs: Long, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0
    /**
     * Copies owner, timestampMs and kind into a fresh instance, so each launch has its own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        @Suppress("UNCHECKED_CAST")
        return SubscriptionRenewalJob(owner, timestampMs, completion as Continuation<Any?>?, kind)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return when (kind) {
            // Kind 0 always reports suspension to the caller, whatever its body returned.
            0 -> {
                (create(scope, completion) as SubscriptionRenewalJob).invokeSuspend(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(scope, completion) as SubscriptionRenewalJob).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var out: Any? = null
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val events = (owner.repository as ImSdkClient).events
                        val listener = SubscriptionListener(timestampMs, owner)
                        label = 1
                        // Whatever collect returns, this branch returns the suspension marker.
                        events.source.collect(listener, this)
                        out = suspended
                    }
                    // A resume of kind 0 at label 1 throws the exception that
                    // ExceptionHelper.resumeFailure builds from the result.
                    1 -> throw ExceptionHelper.resumeFailure(result)
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        label = 1
                        // Refreshes with false as the second argument; on suspension, the resume
                        // lands in label 1 and ends with Unit.
                        if (owner.refreshConversation(timestampMs, false, this) == suspended) return suspended
                        out = Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        out = Unit
                    }
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repo = owner.repository
                        label = 1
                        val value = (repo as ImSdkClient).loadConversation(timestampMs, this)
                        if (value == suspended) return suspended
                        // The call hands back the raw result value, which is boxed again here.
                        out = Result.success(value)
                    }
                    1 -> {
                        // On resume, the result is taken to be a Result already and is returned
                        // without further wrapping.
                        ResultKt.throwOnFailure(result)
                        @Suppress("UNCHECKED_CAST")
                        val loaded = result as Result<Any?>
                        out = loaded
                    }
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The ChatEvent is emitted only if the resolved state's conversationId
                        // equals timestampMs, the peer is interactive and the other account is not
                        // canceled. Otherwise the body returns Unit at once, without suspending.
                        val current = owner.resolveState(owner.uiState.value)
                        val id = current.conversationId
                        if (id != null && id == timestampMs && current.isPeerInteractive && current.otherAccountStatus != AccountStatus.USER_ACCOUNT_STATUS_CANCELED) {
                            val channel = owner.effects
                            val event = ChatEvent(timestampMs)
                            label = 1
                            if (channel.emit(event, this) == suspended) return suspended
                        }
                        out = Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        out = Unit
                    }
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repo = owner.repository
                        label = 1
                        // Saves an empty string as the draft for timestampMs; the call's value is
                        // discarded and Unit is returned.
                        val value = (repo as ImSdkClient).saveDraft(timestampMs, "", this)
                        if (value == suspended) return suspended
                        out = Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        out = Unit
                    }
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
        return out
    }
}
