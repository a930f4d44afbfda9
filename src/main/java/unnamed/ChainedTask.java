/*
 * Runs two tasks in order as one Runnable.
 */
package unnamed;

public final class ChainedTask implements Runnable {
    public final Runnable first;
    public final Runnable second;

    public ChainedTask(Runnable runnableTask, Runnable runnableTask2) {
        this.first = runnableTask;
        this.second = runnableTask2;
    }

    @Override
    public final void run() {
        // second runs even if first throws; first's exception then propagates unless second throws
        // too.
        try {
            this.first.run();
        } finally {
            this.second.run();
        }
    }
}
