package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Lifecycle helpers of the app: the process owner and repeatOnLifecycle for lowered callers. */
object LifecycleSupport {

    @JvmStatic
    fun processOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    private val repeat: suspend (Lifecycle, Lifecycle.State, suspend CoroutineScope.() -> Unit) -> Unit =
        { lifecycle, state, block -> lifecycle.repeatOnLifecycle(state, block) }

    /** Runs [block] each time [lifecycle] reaches [state]; returns the suspension marker or Unit. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun repeatOnLifecycle(lifecycle: Lifecycle, state: Lifecycle.State, block: Any, continuation: Continuation<*>): Any? =
        (repeat as Function4<Lifecycle, Lifecycle.State, Any, Continuation<*>, Any?>)(lifecycle, state, block, continuation)
}
