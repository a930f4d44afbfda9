/*
 * Resume state for a suspended StateCollector.collect call: its fields keep the holders, keymap,
 * values, context and flag that collect needs across a suspension, and resuming re-enters collect
 * with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.CoroutineContext;

public final class StateCollectContinuation extends ContinuationImpl {
    public final StateCollector owner;
    public ChannelHolder otherHolder;
    public Keymap keymap;
    public Object first;
    public Object second;
    public ChannelHolder channelHolder;
    public CoroutineContext context;
    public boolean flag;
    public Object result;
    public int label;

    public StateCollectContinuation(StateCollector owner, ContinuationImpl cps) {
        super(cps);
        this.owner = owner;
    }

    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set on label lets collect tell a resume apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(false, null, this);
    }
}
