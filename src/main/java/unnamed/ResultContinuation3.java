/*
 * Resumes AccountRepository.updateAccount: invokeSuspend saves the value, sets the top bit of
 * label and re-enters updateAccount with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation3
extends ContinuationImpl {
    public Object result;
    public Object savedValue;
    public final AccountRepository owner;
    public int label;

    public ResultContinuation3(AccountRepository accountRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object object2 = this.owner.updateAccount(null, this);
        // The COROUTINE_SUSPENDED marker passes through unwrapped; any other result is wrapped in
        // a new nn7.
        if (object2 == mp1.COROUTINE_SUSPENDED) {
            return object2;
        }
        return new nn7(object2);
    }
}
