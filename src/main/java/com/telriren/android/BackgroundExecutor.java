package com.telriren.android;

/**
 * The SDK's background pool for refresh work: a task that the pool refuses is reported, not thrown.
 */
public final class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public final TaskExecutors executors = new TaskExecutors();

    public final boolean tryExecute(Runnable task) {
        try {
            executors.primary.execute(task);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
