package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** (part/libother owns this name; drop this file if theirs lands.) kotlinx JobKt members. */
object lw {
    /** ensureActive: throws the job's CancellationException once it is cancelled. */
    @JvmStatic
    fun u(context: CoroutineContext) = context.ensureActive()
}
