package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** Runs input sessions for [view] within the context of [scope]. */
internal class GestureCollector(
    val view: View,
    val listener: GestureListener,
    val scope: CoroutineScope,
) : CoroutineScope by scope {

    // Shared between sessions so a new one can take over from the previous
    val pending = AtomicReference<Any?>(null)

    /**
     * Starts a session for [state] through the shared [pending] slot. Never returns normally.
     */
    suspend fun dispatchEvent(state: TextInputConnectionState): Nothing {
        val createSession = SessionFactory(0, state, this)
        val runSession = SessionRunner(this, null, 5)
        // The Nothing return type means runScoped can only end by throwing. Sessions hand over
        // through the shared pending slot.
        runScoped(SessionSwitch(createSession, pending, runSession, null, 29))
    }
}
