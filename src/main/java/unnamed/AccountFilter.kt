/*
 * Maps each upstream value to a derived value and forwards it to downstream, with caseIndex
 * choosing one of two mappings. Case 0 reads a ChatMessageUiState and sends a Boolean: true only
 * when the message's userId equals userId and either canInteract() holds for a blocked message or
 * the account type is null or normal. Case 1 reads a Pair of an active user id and a name map and
 * sends the name stored under userId, but only when that id equals the client's active user id;
 * otherwise it sends an empty string. Each case keeps its own resumable frame, so emit can
 * continue after downstream suspends.
 */
package unnamed

class AccountFilter(
    val downstream: KeychainController,
    val userId: Long,
    val accountType: Any?,
    val caseIndex: Int,
) : KeychainController {

    override fun emit(value: Any?, continuation: Continuation): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // Reuse the frame when this collector is being resumed.
                var frame: AccountFilterFrame? = null
                if (continuation is AccountFilterFrame) {
                    val label = continuation.label
                    // A set high bit in label marks a frame that is being resumed. Clearing the
                    // bit restores the real label, so the when below takes the resume branch. A
                    // frame without the bit is not reused, and a new frame is made instead.
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        frame = continuation
                    }
                }
                if (frame == null) {
                    frame = AccountFilterFrame(this, continuation)
                }
                val result = frame.result
                when (frame.label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        val message = value as ChatMessageUiState
                        // Example: the message userId is 5, userId is 5, the message is not
                        // blocked and accountType is null, so the result is true. If the message
                        // userId were 6, the result would be false whatever the other fields are.
                        val sender = message.userId == userId &&
                            (if (message.isBlock) {
                                message.canInteract()
                            } else {
                                val type = this.accountType as AccountType?
                                type == null || type == AccountType.ACCOUNT_TYPE_NORMAL
                            })
                        // The label is set to 1 before emitting, so that a resume after downstream
                        // suspends lands in branch 1, which only rethrows a failure.
                        frame.label = 1
                        if (this.downstream.emit(sender, frame) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreHelpers.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Reuse the frame when this collector is being resumed.
                var frame: AccountNameFrame? = null
                if (continuation is AccountNameFrame) {
                    val label = continuation.label
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        frame = continuation
                    }
                }
                if (frame == null) {
                    frame = AccountNameFrame(this, continuation)
                }
                val result = frame.result
                when (frame.label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        val pair = value as Pair<*, *>
                        val activeUserId = pair.first as Long?
                        @Suppress("UNCHECKED_CAST")
                        val name = (pair.second as Map<Any?, Any?>)[userId] as String?
                        val client = this.accountType as ImSdkClient
                        // Example: the pair's first value is 7 and the client's active user id is
                        // 7, so the looked-up name is kept. Any other id gives null.
                        val selected = if (activeUserId == client.getActiveUserId()) name else null
                        frame.label = 1
                        // Both a mismatched id and a missing name reach downstream as an empty
                        // string.
                        if (this.downstream.emit(selected ?: "", frame) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreHelpers.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
