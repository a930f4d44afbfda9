/*
 * Runs a task while marking the runner busy, and notifies a collection of listeners in order.
 */
package unnamed



import androidx.compose.ui.unit.Density

import kotlin.jvm.functions.Function2

abstract class TaskRunner(val scope: ScrollController, val block: Function2<Any?, Any?, Any?>, var state: Density) {
    var busy: Boolean = false

    val queue = ImageUploader(11, 0.toByte())

    suspend fun runExclusive(task: Function2<Any?, Any?, Any?>) {
        this.busy = true
        try {
            TaskRunnerKt.runSuspended(DispatchingSuspendLambda(this, task, null, 19))
        } finally {
            // Clearing the flag in finally resets busy even when the task throws or is cancelled.
            this.busy = false
        }
    }

    companion object {
        @JvmStatic
        fun runAll(listeners: Listeners) {
            val items = listeners.items
            // The size is read once, so listeners added during the loop are not notified.
            val size = items.size
            for (index in 0 until size) {
                (items[index] as Listener).onNotify()
            }
        }
    }
}
