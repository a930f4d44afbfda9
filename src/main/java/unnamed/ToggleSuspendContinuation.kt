/*
 * Launches the press-start handler, waits for release, then launches the press-end handler with
 * the release result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun toggleSuspend(scope: CoroutineScope, key: MutableState<Boolean>, state: ChannelRef, enable: Offset) {
    scope.launch { onPressStarted(key, enable) }
    val released = state.awaitRelease()
    scope.launch { onPressEnded(key, released) }
}
