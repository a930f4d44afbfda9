/*
 * Keeps the arguments of a TimeoutEffect.render call and replays that call when invoked with a
 * composer. The second argument is unboxed but unused. The stored changed word goes to
 * KeyUtils.updateChangedFlags with its low bit set.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker implements Function2 {
    public final long $timeoutMillis;
    public final Function0 $onTimeout;
    public final boolean $restartOnResume;
    public final int $$changed;

    public CallbackInvoker(long timeoutMillis, Function0 onTimeout, boolean restartOnResume, int changed) {
        $timeoutMillis = timeoutMillis;
        $onTimeout = onTimeout;
        $restartOnResume = restartOnResume;
        $$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        TimeoutEffect.render($timeoutMillis, $onTimeout, $restartOnResume, (Composer) composer, KeyUtils.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
