/*
 * Runs repository.queryReadReceipts once as a resumable coroutine body, using the captured chat
 * id, message ids and two read markers. create copies the captured values into a new instance
 * bound to a completion. invoke builds such an instance and starts it. invokeSuspend then steps on
 * label: branch 0 makes the call, branch 1 takes the resumed result, and both end by returning
 * Unit.
 */
package unnamed

class BatchSuspendLambda(
    @JvmField val repository: TencentImChatRepository,
    @JvmField val chatId: Long,
    @JvmField val messageIds: List<Long>,
    @JvmField val myReadBion: Long,
    @JvmField val peerReadBion: Long,
    completion: un1<Any?>?
) : hq8(2, completion), Function2<lp1, un1<*>, Any?> {
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: un1<*>): un1<Unit> {
        return BatchSuspendLambda(repository, chatId, messageIds, myReadBion, peerReadBion, completion as un1<Any?>)
    }

    public override fun invoke(p1: lp1, p2: un1<*>): Any? {
        return (create(p1, p2) as BatchSuspendLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any = mp1.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                m0a.b0(result)
                // label is set to 1 before the call, so a resume after suspension enters branch 1
                // and does not repeat the query.
                this.label = 1
                if (repository.queryReadReceipts(
                        chatId,
                        messageIds,
                        myReadBion,
                        peerReadBion,
                        this
                    ) === coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }
            1 -> {
                m0a.b0(result)
            }
            else -> {
                // This branch is reached only with a label other than 0 or 1.
                ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
