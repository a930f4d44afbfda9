package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

/** kotlin.coroutines.intrinsics.CoroutineSingletons (internal to the stdlib) under the name ResumableBlock uses. */
object CoroutineMarkers {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}
