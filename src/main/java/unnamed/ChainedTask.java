package unnamed;

public final class ChainedTask extends RunnableTask {
    public final RunnableTask first;
    public final RunnableTask second;

    public ChainedTask(RunnableTask runnableTask, RunnableTask runnableTask2) {
        this.first = runnableTask;
        this.second = runnableTask2;
    }

    @Override
    public final void run() {
        // second runs even when first throws. If both throw, the exception from second replaces
        // the one from first.
        try {
            this.first.run();
        } finally {
            this.second.run();
        }
    }
}
