/*
 * For each collected event, launches its processing in scope, waits 2000 ms, dismisses any current
 * session and joins the job. The finally block always cancels the job and releases the event, even
 * when cancelled.
 */
package unnamed

class TimeoutInvoker(
    val scope: TaskScope,
    val cleanup: SessionHolder,
    val releaser: EventHandler,
) : kotlinx.coroutines.flow.FlowCollector<ChatEvent> {

    override suspend fun emit(value: ChatEvent) = invoke(value)

    suspend operator fun invoke(event: ChatEvent) {
        val job = ComposeHelpers.launchInScope(
            scope,
            null,
            null,
            DispatchingSuspendLambda(event, cleanup, null, 1),
            3,
        )
        try {
            ChatUtils.delay(2000L)
            val session = cleanup.getCurrentSession()
            session?.dismiss()
            job.join()
        } finally {
            HandleUtils.cancelJob(job)
            releaser.release(event)
        }
    }
}
