/*
 * Exposes SystemClock.elapsedRealtime as a zero-argument function reference, so code that takes a
 * Function0 can read the clock. invoke boxes the current milliseconds since boot into a Long.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

public final class ElapsedRealtimeFn extends FunctionReferenceImpl implements Function0 {
    /**
     * One shared instance suffices because the reference holds no state, and arity 0 matches the
     * no-argument signature.
     */
    public static final ElapsedRealtimeFn INSTANCE = new ElapsedRealtimeFn(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeFn(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
