/*
 * Continuation state for AuthRepository.requestLogin that keeps the last resumed result and a set
 * of label bits, then calls requestLogin again with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper4 extends Continuation3 {
    public Object result;
    public int labelBits;
    public final AuthRepository this$0;

    public ContinuationWrapper4(final AuthRepository this$0, final Continuation3 completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of labelBits before calling requestLogin again with null arguments. A
        // result that is not the suspend marker is wrapped in Result.
        this.labelBits |= Integer.MIN_VALUE;
        final Object logout = this.this$0.requestLogin(null, null, this);
        if (logout == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return logout;
        }
        return new Result(logout);
    }
}
