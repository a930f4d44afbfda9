/*
 * Coroutine lambda that takes a LoginState and a long and produces a Pair of them. Each invoke
 * call builds a fresh instance with the same mode, stores both arguments in its fields and runs
 * invokeSuspend at once. invokeSuspend then pairs the stored values. All three mode values behave
 * the same way.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class DelayedEmitter extends hq8 implements TriFunction {
    /**
     * flow and delayMillis are set by invoke on the per-call copy before invokeSuspend reads them.
     * An instance made only by the constructor holds null and 0.
     */
    public LoginState flow;
    public long delayMillis;
    public final int mode;

    public DelayedEmitter(int i, Continuation continuation, int i2) {
        // The first argument, always 3 when called from invoke, is passed to the hq8 superclass
        // together with the continuation.
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        Object obj4 = obj;
        // The second argument must be a Number. For example, a boxed 250 is unboxed to 250L here
        // and boxed again into the Pair.
        long longValue = ((Number) obj2).longValue();
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                DelayedEmitter delayedEmitter = new DelayedEmitter(3, continuation, 0);
                delayedEmitter.flow = (LoginState) obj4;
                delayedEmitter.delayMillis = longValue;
                return delayedEmitter.invokeSuspend(Unit.INSTANCE);
            case 1:
                DelayedEmitter delayedEmitter2 = new DelayedEmitter(3, continuation, 1);
                delayedEmitter2.flow = (LoginState) obj4;
                delayedEmitter2.delayMillis = longValue;
                return delayedEmitter2.invokeSuspend(Unit.INSTANCE);
            default:
                DelayedEmitter delayedEmitter3 = new DelayedEmitter(3, continuation, 2);
                delayedEmitter3.flow = (LoginState) obj4;
                delayedEmitter3.delayMillis = longValue;
                return delayedEmitter3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                LoginState loginState = this.flow;
                long j = this.delayMillis;
                CoroutineIntrinsics.getSuspendedMarker();
                // The result of getSuspendedMarker is not used, and the pair is returned with no
                // suspension. For example, flow S with delay 500 gives Pair(S, 500L).
                m0a.b0(obj);
                return new Pair(loginState, Long.valueOf(j));
            case 1:
                LoginState loginState2 = this.flow;
                long j2 = this.delayMillis;
                CoroutineIntrinsics.getSuspendedMarker();
                m0a.b0(obj);
                return new Pair(loginState2, Long.valueOf(j2));
            default:
                LoginState loginState3 = this.flow;
                long j3 = this.delayMillis;
                CoroutineIntrinsics.getSuspendedMarker();
                m0a.b0(obj);
                return new Pair(loginState3, Long.valueOf(j3));
        }
    }
}
