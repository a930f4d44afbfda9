/*
 * Resumption object for PreviewState.animate: invokeSuspend stores the resumed value in result,
 * sets the top bit of label, and re-enters animate with null arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation
extends ContinuationImpl {
    public int label;
    public final PreviewState collector;
    public Object result;

    public ChannelContinuation(PreviewState previewState, ContinuationImpl completion) {
        super(completion);
        this.collector = previewState;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.animate(null, null, this);
    }
}
