/*
 * Saved state for a suspended CallFactoryNetworkClient.executeCall, holding the resumed result,
 * the state label, the request and the call factory between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import okhttp3.Call;

public final class FetchContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public Object request;
    public Call.Factory callFactory;

    public FetchContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells executeCall that this continuation is being resumed,
        // so it reuses it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return CallFactoryNetworkClient.executeCall(null, null, null, this);
    }
}
