package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

// kotlinx.coroutines.flow.MutableSharedFlow(...) under the factory names the app's Kotlin files use;
// FlowFusion(flow) is the read-only view FlowCollectorAdapter.
object FlowFusion {
    @JvmStatic fun create(bufferCapacity: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(extraBufferCapacity = bufferCapacity)

    /** The app's BufferOverflowPolicy declares kotlinx BufferOverflow's constants in the same order. */
    @JvmStatic fun create(capacity: Int, bufferOverflowPolicy: BufferOverflowPolicy): MutableSharedFlow<Any?> =
        MutableSharedFlow(extraBufferCapacity = capacity, onBufferOverflow = BufferOverflow.values()[bufferOverflowPolicy.ordinal])

    @JvmStatic fun <T> createChannel(extraBufferCapacity: Int): MutableSharedFlow<T> =
        MutableSharedFlow(extraBufferCapacity = extraBufferCapacity)

    @JvmStatic fun mutableSharedFlow(extraBufferCapacity: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(extraBufferCapacity = extraBufferCapacity)

    operator fun invoke(flow: MutableSharedFlow<*>): FlowCollectorAdapter = FlowCollectorAdapter(flow)
}

/** The app's send(value) on these flows; callers are not all suspending, so it is tryEmit. */
fun <T> MutableSharedFlow<T>.send(value: T) {
    tryEmit(value)
}
