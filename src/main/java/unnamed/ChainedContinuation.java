/*
 * Holds the suspended state of DownloadScheduler.resumePausedTask. When resumed, invokeSuspend
 * stores the result, sets the top bit of label and calls resumePausedTask again with null and this
 * object, which carries name, result and label across the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final DownloadScheduler delegate;

    public ChainedContinuation(DownloadScheduler delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return delegate.resumePausedTask(null, this);
    }
}
