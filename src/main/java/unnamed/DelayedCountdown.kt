/*
 * Clamps a PhotoConfig count to a limit and ticks it down once per second until it reaches zero.
 */
package unnamed

class DelayedCountdown(private val counter: PhotoConfig) {
    suspend fun trimToStart(limit:Int) {
        if (counter.getCount() > limit) counter.setCount(limit)
    }

    suspend fun countDown() {
        while (counter.getCount() > 0) {
            ChatUtils.delayCoroutine(1000L)
            counter.setCount(counter.getCount() - 1)
        }
    }
}
