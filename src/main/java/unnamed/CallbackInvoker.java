package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker implements Function2 {
    public final long $timeoutMillis;
    public final Function0 $onTimeout;
    public final boolean $restartOnResume;

    /**
     * The changed argument is accepted but not stored.
     */
    public CallbackInvoker(long timeoutMillis, Function0 onTimeout, boolean restartOnResume, int changed) {
        $timeoutMillis = timeoutMillis;
        $onTimeout = onTimeout;
        $restartOnResume = restartOnResume;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Always passes flags built from 1, whatever the caller's changed value.
        TimeoutEffect.render($timeoutMillis, $onTimeout, $restartOnResume, (Composer) composer, KeyUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
