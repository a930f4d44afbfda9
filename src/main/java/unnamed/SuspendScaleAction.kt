/*
 * Suspend function object that snaps callback.onStart to the eased progress of a back gesture
 * event.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SuspendScaleAction(
    private val callback: BackCallback,
    private val event: BackGestureEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onStart.snapTo(BackProgressEasing.transform(event.progress))
    }
}
