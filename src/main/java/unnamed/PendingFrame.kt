package unnamed

import kotlinx.coroutines.CancellableContinuation

/**
 * A request waiting for the next frame: [onFrame] is given the frame time, and its result (or its
 * failure) resumes [continuation] (MultiQueryFunction kind 1).
 */
class PendingFrame(
    @JvmField val onFrame: ((Long) -> Any?)?,
    @JvmField val continuation: CancellableContinuation<Any?>?,
)
