package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Lifecycle helpers of the app: the process owner, the activity's view-model factory and
 * repeatOnLifecycle for lowered callers.
 */
object LifecycleSupport {

    @JvmStatic
    fun processOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    /** The activity's view models come from its component; any other class from [delegate]. */
    @JvmStatic
    fun viewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)

    private val repeat: suspend (Lifecycle, Lifecycle.State, suspend CoroutineScope.() -> Unit) -> Unit =
        { lifecycle, state, block -> lifecycle.repeatOnLifecycle(state, block) }

    /** Runs [block] each time [lifecycle] reaches [state]; returns the suspension marker or Unit. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun repeatOnLifecycle(lifecycle: Lifecycle, state: Lifecycle.State, block: Any, continuation: Continuation<*>): Any? =
        (repeat as Function4<Lifecycle, Lifecycle.State, Any, Continuation<*>, Any?>)(lifecycle, state, block, continuation)
}
