/*
 * Drains the node's event channel while the scope is active, turning each run of events from a
 * start to a stop into one transform on the node's transform state. Deltas are applied in arrival
 * order, and events that arrive outside a start are dropped.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.collectEffects(node: TransformGestureNode) {
    while (isActive) {
        var event = node.eventChannel.receive()
        if (event is TransformStartEvent) {
            try {
                node.transformState.transform(MutatePriority.Default) {
                    // Applies deltas until the gesture stops.
                    while (event !is TransformStopEvent) {
                        (event as? TransformDeltaEvent)?.let { delta ->
                            transformBy(delta.centroid, delta.zoomChange, delta.panChange, delta.rotationChange)
                        }
                        // Receiving inside the transform block keeps the whole gesture in a single
                        // mutation session.
                        event = node.eventChannel.receive()
                    }
                }
            } catch (ignored: CancellationException) {
                // A cancelled transform just waits for the next gesture.
            }
        }
    }
}
