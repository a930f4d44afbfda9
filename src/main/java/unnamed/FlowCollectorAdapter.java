package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public final class FlowCollectorAdapter implements p98, Flow, qf3 {

    public final EventChannel eventChannel;

    public FlowCollectorAdapter(EventChannel eventChannel) {
        this.eventChannel = eventChannel;
    }

    @Override
    public final Flow c(CoroutineContext coroutineContext, int i, BufferOverflowPolicy bufferOverflowPolicy) {
        // Fusion with a new context, capacity or overflow policy is delegated to FlowFusion, with
        // this adapter as source.
        return FlowFusion.fuse(this, coroutineContext, i, bufferOverflowPolicy);
    }

    @Override
    public final Object a(FlowCollector flowCollector, Continuation continuation) {
        this.eventChannel.collect(flowCollector, continuation);
        // Always returns the suspension marker; whatever collect returns is discarded.
        return mp1.COROUTINE_SUSPENDED;
    }
}
