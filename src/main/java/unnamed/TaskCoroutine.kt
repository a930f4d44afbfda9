/*
 * Calls worker.execute once, whatever the value of kind.
 */
package unnamed

class TaskCoroutine(
    val worker: Worker,
    val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> worker.execute()
            else -> worker.execute()
        }
    }
}
