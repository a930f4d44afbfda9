package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

// kotlinx.coroutines.flow.MutableSharedFlow$default(replay, extraBufferCapacity, onBufferOverflow, mask):
// a set bit in mask (1 replay, 2 extraBufferCapacity, 4 onBufferOverflow) takes that argument's default.
object EventChannel {
    @JvmStatic fun create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(
            if (mask and 1 != 0) 0 else replay,
            if (mask and 2 != 0) 0 else extraBufferCapacity,
            if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        )
}
