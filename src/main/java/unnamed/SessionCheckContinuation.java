/*
 * A three-argument suspend lambda that reports whether a check fails to match expected. mode is
 * fixed by which constructor runs. invoke builds a fresh instance for the given continuation and
 * runs invokeSuspend on it at once. Mode 0 asks the reporter's log writer for a session id tied to
 * value. Mode 1 checks the login state and number passed to invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SessionCheckContinuation extends hq8 implements TriFunction {
    public final int mode;
    public final long expected;
    /**
     * Holds the GiftLogReporter in mode 0 and the LoginState in mode 1.
     */
    public Object owner;
    /**
     * In mode 0, the user value given to getSessionIdIfUserMatches. In mode 1, the number passed
     * to invoke.
     */
    public long value;

    public SessionCheckContinuation(GiftLogReporter reporter, long value, long expected, Continuation continuation) {
        super(3, continuation);
        this.mode = 0;
        this.owner = reporter;
        this.value = value;
        this.expected = expected;
    }

    public SessionCheckContinuation(long expected, Continuation continuation) {
        super(3, continuation);
        this.mode = 1;
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int mode = this.mode;
        LoginState state = (LoginState)first;
        Number number = (Number)second;
        switch(mode) {
            case 0: {
                // Mode 0 ignores the state and number arguments and reuses the reporter and value
                // captured at construction.
                number.longValue();
                Continuation continuation = (Continuation)third;
                return new SessionCheckContinuation(((GiftLogReporter)this.owner), this.value, this.expected, continuation).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                long newValue = number.longValue();
                Continuation continuation = (Continuation)third;
                // This constructor takes only expected, so owner and value are set on the new
                // instance before it runs.
                SessionCheckContinuation next = new SessionCheckContinuation(this.expected, continuation);
                next.owner = state;
                next.value = newValue;
                return next.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean changed = false;
        int mode = this.mode;
        long expected = this.expected;
        switch(mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils2.throwIfFailed(result);
                Long stored = ((GiftLogReporter)this.owner).logWriter.getSessionIdIfUserMatches(this.value);
                // A missing session id counts as changed. With expected 7, a stored 7 gives false
                // and a stored 5 gives true.
                if(stored == null) {
                    changed = true;
                }
                else if(((long)stored) != expected) {
                    changed = true;
                }

                return ((Object)changed);
            }
            default: {
                LoginState state = (LoginState)this.owner;
                long value = this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils2.throwIfFailed(result);
                // With expected 7, LoggedIn and 7 give false, LoggedIn and 8 give true, and any
                // other state gives true.
                boolean notLoggedIn = state != LoginState.LoggedIn;
                boolean differs = notLoggedIn || value != expected;
                return ((Object)differs);
            }
        }
    }
}
