/*
 * Pumps signals from the parent's channel inside a coroutine scope until the scope is no longer
 * active. Signals are ignored until a RetryEvent arrives. Then, inside parent.handle, DataEvents
 * are emitted until a subscribe or unsubscribe signal ends the run, and that final signal is
 * applied to the parent.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class StreamPump(
    private val parent: TransformerBase
) {
    suspend fun pumpChannels(interceptor: CoroutineScope) {
        while (interceptor.isActive) {
            var signal: Signal? = parent.signalChannel?.receive()
            // Any signal other than a RetryEvent, including null, is dropped and the loop waits
            // again.
            val lh = signal as? RetryEvent ?: continue
            parent.retry(lh)
            try {
                // Forward data events until a subscribe or unsubscribe signal arrives
                parent.handle { emit ->
                    while (true) {
                        val current = signal
                        if (current is SubscribeEvent || current is UnsubscribeEvent) break
                        (current as? DataEvent)?.let { emit(it) }
                        // The first signal checked is the RetryEvent itself, which is not a
                        // DataEvent, so it is never emitted.
                        signal = parent.signalChannel?.receive()
                    }
                }
                when (val current = signal) {
                    is SubscribeEvent -> parent.subscribe(current)
                    is UnsubscribeEvent -> parent.unsubscribe()
                    else -> {}
                }
            } catch (e: CancellationException) {
                // A cancelled run ends with an unsubscribe, and the loop goes on while the scope
                // stays active.
                parent.unsubscribe()
            }
        }
    }
}
