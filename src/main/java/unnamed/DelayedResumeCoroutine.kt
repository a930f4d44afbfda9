/*
 * A suspend callback that waits for a delay taken from the host, then runs host.w. After that it
 * clears i1 when switchId is nonzero, or b1 when switchId is zero.
 */
package unnamed

internal class DelayedResumeCoroutine(private val host: KeyHoldController, private val switchId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (switchId != 0) {
            val delayTime = (fk9.w(host, oj1.t) as jo9).a()
            ChatUtils.delayCoroutine(delayTime)
            host.w.invoke()
            host.i1 = null
        } else {
            val delayTime = (fk9.w(host, oj1.t) as jo9).a()
            ChatUtils.delayCoroutine(delayTime)
            host.w.invoke()
            host.b1 = null
        }
    }
}
