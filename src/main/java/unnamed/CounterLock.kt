/*
 * Pairs a coroutine Mutex with a counter. withLock suspends until the mutex is free, then runs the
 * block. withLockIfFree tries the lock without waiting and tells the block whether it got the
 * lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CounterLock(
    coroutineSocketAddress: String
) : LockCounter {

    private val mutex = Mutex()
    private val counter = LogSink(5)
    private val scope = BlockFlow(SuspendBlock(2, null, 3), 6)

    override val context: Flow<*>
        get() = scope

    /**
     * Casts the LogSink value to AtomicInteger and returns the count after incrementing it.
     */
    override fun incrementCount(others: NetworkRestoreJob): Int = (counter.value as AtomicInteger).incrementAndGet()

    override suspend fun getCount(): Int = (counter.value as AtomicInteger).get()

    override suspend fun <T> withLock(block: suspend () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    // Runs the block whether or not the lock was free; only releases it when it was taken here.
    override suspend fun <T> withLockIfFree(block: suspend (lockAcquired: Boolean) -> T): T {
        // tryLock never suspends; false means the mutex is already held, yet the block still runs.
        var lockAcquired = mutex.tryLock()
        try {
            return block(lockAcquired)
        } finally {
            if (lockAcquired) {
                mutex.unlock()
            }
        }
    }
}
