/*
 * Checks an optional CancellationSignal before running work. A null signal counts as not cancelled
 * and is logged. A cancelled signal is logged and returns true. runIfNotCancelled invokes the
 * action only when isCancelled is false.
 */
package unnamed;

import android.os.CancellationSignal;
import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class CancellationUtils {
    public static boolean isCancelled(CancellationSignal cancellationSignal) {
        boolean z = false;
        if (cancellationSignal != null) {
            if (cancellationSignal.isCanceled()) {
                Log.i("PlayServicesImpl", "the flow has been canceled");
                z = true;
            }
            return z;
        }
        Log.i("PlayServicesImpl", "No cancellationSignal found");
        return z;
    }

    public static void runIfNotCancelled(CancellationSignal cancellationSignal, Function0 action) {
        if (!CancellationUtils.isCancelled(cancellationSignal)) {
            action.invoke();
        }
    }
}
