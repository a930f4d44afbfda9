package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public final class FlowCollectorAdapter implements p98, p63, qf3 {

    public final EventChannel eventChannel;

    public FlowCollectorAdapter(EventChannel eventChannel) {
        this.eventChannel = eventChannel;
    }

    @Override
    public final p63 c(CoroutineContext coroutineContext, int i, BufferOverflowPolicy bufferOverflowPolicy) {
        // Fusion with a new context, capacity or overflow policy is delegated to FlowFusion, with
        // this adapter as source.
        return FlowFusion.fuse(this, coroutineContext, i, bufferOverflowPolicy);
    }

    @Override
    public final Object a(q63 flowCollector, Continuation continuation) {
        this.eventChannel.collect(flowCollector, continuation);
        // Always returns the suspension marker; whatever collect returns is discarded.
        return mp1.COROUTINE_SUSPENDED;
    }
}
