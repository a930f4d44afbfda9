package unnamed;

public final class CancellationSignal2 {
    public ClassValidator listener;
    public boolean canceled;

    public boolean waiting;

    public final void setOnCancelListener(ClassValidator listener) {
        boolean needsCancel = false;
        synchronized(this) {
            while(this.waiting) {
                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }

            if (this.listener != listener) {
                this.listener = listener;
                if (canceled) {
                    needsCancel = true;
                }
            }
        }

        if (needsCancel) {
            listener.onCancel();
        }
    }
}
