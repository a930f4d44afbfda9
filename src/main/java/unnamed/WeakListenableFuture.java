/*
 * ListenableFuture that forwards reads, listeners and completion to a FutureDelegate, while
 * holding its FutureCompleter only through a weak reference. A successful cancel also clears the
 * completer's tag and future and sets its cancellationFuture to null, as long as the completer is
 * still reachable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakListenableFuture implements ListenableFuture {
    public final FutureDelegate delegate = new FutureDelegate(this);
    public final WeakReference ownerRef;

    public WeakListenableFuture(FutureCompleter owner) {
        // The weak reference means this future does not keep the completer reachable.
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FutureCompleter owner = (FutureCompleter) this.ownerRef.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        // Cleanup runs only when this call did the cancelling; a failed cancel, or an owner
        // already collected, skips it.
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's value directly; the future is cancelled only when that value is a
        // CancelledResult.
        return this.delegate.value instanceof CancelledResult;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    public final boolean setException(Throwable e) {
        return this.delegate.setException(e);
    }
}
