/*
 * Swaps the listener to notify on cancellation. If the signal is already canceled when a new
 * non-null listener arrives, it is called at once, outside the lock.
 */
package unnamed;

import androidx.core.os.CancellationSignal;

public final class CancellationSignal2 {
    public CancellationSignal.OnCancelListener listener;
    public boolean canceled;

    public boolean waiting;

    public final void setOnCancelListener(CancellationSignal.OnCancelListener listener) {
        boolean needsCancel = false;
        synchronized(this) {
            // Blocks while another thread has waiting set; an interruption is swallowed and the
            // loop keeps waiting until the flag clears.
            while(this.waiting) {
                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }

            if (this.listener != listener) {
                this.listener = listener;
                if (canceled && listener != null) {
                    needsCancel = true;
                }
            }
        }

        // The callback runs after leaving the monitor, so a listener that calls back into this
        // object cannot deadlock on it. Setting the same listener again triggers no call.
        if (needsCancel) {
            listener.onCancel();
        }
    }
}
