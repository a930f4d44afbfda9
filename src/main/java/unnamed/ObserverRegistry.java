/*
 * Holds a set of observers and checks for leftovers. On the main thread it throws if any observer
 * is still registered; on any other thread it only logs an error.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class ObserverRegistry {
    public final HashSet observers = new HashSet();

    public final void verifyNoPendingCallbacks() {
        // The main thread is looked up through the main Looper once and cached in AppHelpers2.
        if (AppHelpers2.mainThread == null) {
            AppHelpers2.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == AppHelpers2.mainThread) {
            Iterator it = this.observers.iterator();
            if (it.hasNext()) {
                // The exception is built from the iterator positioned on the first remaining
                // observer.
                throw Exceptions.nextFailure(it);
            }
            return;
        }
        Logger2.error("Must be called on the Main thread.");
    }
}
