package com.telriren.android;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/** Runs tasks on one of the SDK's pools. */
public final class ExecutorWrapper implements Executor {
    public final ThreadPoolExecutor executor;

    public ExecutorWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
