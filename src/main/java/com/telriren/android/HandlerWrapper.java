package com.telriren.android;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks on the SDK's background handler thread. */
public final class HandlerWrapper implements Executor {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
