package com.telriren.android;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the threads of one of the SDK's pools after the pool. */
public final class TaskPoolSpec implements ThreadFactory {
    public final String name;
    public final AtomicInteger count = new AtomicInteger();

    public TaskPoolSpec(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
