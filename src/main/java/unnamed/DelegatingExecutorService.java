/*
 * Executor service that forwards execution and lifecycle calls to a wrapped service. It builds its
 * own tasks as Guava ListenableFutureTask, so every submit variant hands back a ListenableFuture.
 * AbstractExecutorService's submit methods create the task through newTaskFor and then call
 * execute, which is why the casts on their results hold.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements AutoCloseable, ExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService executorService) {
        // getClass rejects a null delegate with a NullPointerException.
        executorService.getClass();
        this.delegate = executorService;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void close() {
        ForkJoinPool commonPool;
        boolean terminated;
        commonPool = ForkJoinPool.commonPool();
        // When the object is the common pool, close returns without shutting anything down.
        if ((ExecutorService) this == commonPool) {
            return;
        }
        terminated = isTerminated();
        if (terminated) {
            return;
        }
        boolean interrupted = false;
        // Shutdown lets queued tasks finish, and the loop then waits in one-day slices until the
        // delegate terminates.
        shutdown();
        while (!terminated) {
            try {
                terminated = awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // The interrupt status swallowed by the catch is restored before close returns.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // Wrapping the runnable and its result as a callable gives both newTaskFor overloads the
        // same ListenableFutureTask path.
        return com.google.common.util.concurrent.ListenableFutureTask.create(Executors.callable(runnable, obj));
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return (ListenableFuture) super.submit(task);
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + String.valueOf(this.delegate) + "]";
    }

    /**
     * Same as submit(Callable), but typed to return ListenableFuture directly.
     */
    public final ListenableFuture submitTask(Callable task) {
        return (ListenableFuture) super.submit(task);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return (ListenableFuture) super.submit(task, result);
    }

    /**
     * Takes a Runnable, so the returned future completes with null.
     */
    public final ListenableFuture submitCallableTask(Runnable task) {
        return (ListenableFuture) super.submit(task);
    }

    @Override
    public final Future submit(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return com.google.common.util.concurrent.ListenableFutureTask.create(callable);
    }
}
