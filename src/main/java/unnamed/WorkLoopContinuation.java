/*
 * Resumption frame for UserRepositoryImpl.fetchRelationUsers: it re-enters that method with fixed
 * arguments 0 and null and wraps a finished value in Result.
 */
package unnamed;

public final class WorkLoopContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserRepositoryImpl owner;

    public WorkLoopContinuation(UserRepositoryImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.fetchRelationUsers(0, null, this);
        // The suspended marker is returned unwrapped so the caller keeps waiting; any other value
        // counts as completed.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
