/*
 * Coroutine whose completion wakes the parked thread it was constructed with.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val continuation: EventLoop
) : AbstractCoroutine<T>(parentContext, true) {

    override fun afterCompletion(state: Any?) {
        val currentThread = Thread.currentThread()
        // The waiting thread needs no unpark when it completes the coroutine itself.
        if (currentThread != thread) LockSupport.unpark(thread)
    }
}
