/*
 * Holds the suspended state of a ScrollAnimation.animate call so that the call can be resumed
 * later.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnimateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScrollAnimation owner;

    public AnimateContinuation(ScrollAnimation scrollAnimation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = scrollAnimation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed when it is handed back
        // to animate.
        this.label |= Integer.MIN_VALUE;
        return this.owner.animate(null, 0.0f, this);
    }
}
