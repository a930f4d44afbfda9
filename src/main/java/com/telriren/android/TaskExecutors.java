package com.telriren.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public final ExecutorWrapper primary;
    public final ExecutorWrapper single;
    public final ExecutorWrapper bounded;
    public final ExecutorWrapper sync;
    public final HandlerWrapper handlerWrapper;

    public TaskExecutors() {
        // At least three threads, otherwise one more than the processor count.
        int processors = Math.max(3, Runtime.getRuntime().availableProcessors() + 1);
        // Fixed-size pool with room for ten queued tasks; further submissions go to the pool's
        // rejection handling.
        ThreadPoolExecutor pce = new ThreadPoolExecutor(
            processors, processors, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10),
            new TaskPoolSpec(decode("55727372735f4f757773606d6c", 17))
        );
        // Lets even core threads exit after 60 idle seconds.
        pce.allowCoreThreadTimeOut(true);
        primary = new ExecutorWrapper(pce);

        // One thread and an unbounded queue, so tasks run one at a time in submission order.
        pce = new ThreadPoolExecutor(
            1, 1, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new TaskPoolSpec(decode("551a1b1a1b37300a0b071411", 121))
        );
        pce.allowCoreThreadTimeOut(true);
        single = new ExecutorWrapper(pce);

        pce = new ThreadPoolExecutor(
            1, 2, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new TaskPoolSpec(decode("55131213123e24140e081a0a", 112))
        );
        pce.allowCoreThreadTimeOut(false);
        bounded = new ExecutorWrapper(pce);

        // A SynchronousQueue holds no tasks, so each submission needs one of the two threads to be
        // free.
        pce = new ThreadPoolExecutor(
            2, 2, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            new TaskPoolSpec(decode("552a2b2a2b07123e36212d", 73))
        );
        pce.allowCoreThreadTimeOut(false);
        sync = new ExecutorWrapper(pce);

        HandlerThread handlerThread = new HandlerThread(decode("550e0f0e0f233404151f", 109));
        // 10 is the highest Java thread priority.
        handlerThread.setPriority(10);
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        handlerThread.start();
        Looper backgroundLooper = handlerThread.getLooper();
        Handler backgroundHandler = new Handler(backgroundLooper);
        handlerWrapper = new HandlerWrapper(backgroundHandler);
    }

    // Decodes a hex string whose bytes are chained with XOR under the given key.
    public static String decode(String hexStr, int key) {
        try {
            byte[] bArr = new byte[(hexStr.length() / 2)];
            char[] charArray = hexStr.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1]));
            }
            byte b = (byte) (key ^ 101);
            bArr[0] = (byte) (bArr[0] ^ 0x21);
            for (int i2 = 1; i2 < bArr.length; i2++) {
                bArr[i2] = (byte) ((bArr[i2 - 1] ^ bArr[i2]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
