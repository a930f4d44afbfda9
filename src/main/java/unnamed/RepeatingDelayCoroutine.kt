/*
 * Waits (index + 1) periods, e.g. index 2 with period 100 waits 300, then runs the action held at
 * that time. A negative index returns at once.
 */
package unnamed

internal suspend fun repeatingDelay(
    index: Int,
    periodMillis: Long,
    action: MutableValueHolder,
) {
    if (index < 0) return
    val delay = (index + 1L) * periodMillis
    delayCoroutine(delay)
    (action.value as () -> Unit)()
}
