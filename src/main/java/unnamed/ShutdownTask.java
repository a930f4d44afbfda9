/*
 * Action that stops its worker and then releases the worker's delegate. Both switch branches do
 * the same steps, so the type value set in the constructor does not change the outcome.
 */
package unnamed;

public final class ShutdownTask implements Action {

    public final int type;
    public final Worker worker;

    public ShutdownTask(Worker worker, int i) {
        this.type = i;
        this.worker = worker;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The worker is stopped before its delegate is released.
                this.worker.stop();
                this.worker.delegate.release();
                break;
            default:
                this.worker.stop();
                this.worker.delegate.release();
                break;
        }
    }
}
