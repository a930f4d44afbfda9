/*
 * Wraps another ThreadFactory and renames each thread it creates to the prefix followed by a
 * counter value padded to at least two digits.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import kotlin.text.StringsKt;

public final class NamedThreadFactory4 implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final AtomicCounter counter;

    public NamedThreadFactory4(ThreadFactory threadFactory, String namePrefix, AtomicCounter atomicCounter) {
        this.delegate = threadFactory;
        this.namePrefix = namePrefix;
        this.counter = atomicCounter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        thread.getClass();
        // The shared counter is incremented atomically before use, so prefix "io-" gives io-01,
        // io-02 and later io-100; padding never shortens longer numbers.
        thread.setName(this.namePrefix + StringsKt.padStart(String.valueOf(AtomicCounter.UPDATER.incrementAndGet(this.counter)), 2, '0'));
        return thread;
    }
}
