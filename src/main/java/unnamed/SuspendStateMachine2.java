/*
 * Saves the login method, provider name and other state of a loginWithProvider call across
 * suspension; resuming stores the value, sets the top label bit and calls loginWithProvider again
 * on the saved repository with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public LoginMethod loginMethod;
    public String providerName;
    public Object savedState;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public SuspendStateMachine2(AuthRepository authRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.repository.loginWithProvider(null, null, null, null, this);
    }
}
