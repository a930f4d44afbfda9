/*
 * Exposes a MutableSharedFlow through the read-only SharedFlow interface, so holders of this type
 * get no emit method. Collection and the replay cache are both forwarded to the wrapped flow.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public final class FlowCollectorAdapter implements SharedFlow, Flow, FusibleFlow {

    public final MutableSharedFlow eventChannel;

    public FlowCollectorAdapter(MutableSharedFlow eventChannel) {
        this.eventChannel = eventChannel;
    }

    @Override
    public final Flow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflowPolicy) {
        // Fusion with a new context, capacity or overflow policy is delegated to fuseSharedFlow, with
        // this adapter as source.
        return SharedFlowKt.fuseSharedFlow(this, coroutineContext, i, bufferOverflowPolicy);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collecting a shared flow never completes normally, so COROUTINE_SUSPENDED is returned
        // after starting collection; the collector keeps receiving from eventChannel until it is
        // cancelled.
        this.eventChannel.collect(flowCollector, continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public final List getReplayCache() {
        // Returns the wrapped flow's replay values, so new collectors see the same replay as
        // eventChannel.
        return this.eventChannel.getReplayCache();
    }
}
