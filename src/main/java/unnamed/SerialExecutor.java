/*
 * Runs queued work on the wrapped ExecutorService one item after another by chaining each new task
 * onto the previous one. enqueue and enqueueCallable swap lastTask under lock, so items start in
 * the order they took the lock. execute skips the chain and hands the runnable straight to the
 * executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Starts as an already completed task, so the first queued item can run at once.
     */
    public Task lastTask = Tasks.forResult(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task enqueue(Runnable runnable) {
        Task continued;
        synchronized (this.lock) {
            continued = this.lastTask.continueWithTask(this.executor, new TaskContinuation(runnable, 10));
            // Storing the continuation as the new tail makes the next item wait for this one.
            this.lastTask = continued;
        }
        return continued;
    }

    public final Task enqueueCallable(Callable callable) {
        Task continued;
        synchronized (this.lock) {
            continued = this.lastTask.continueWithTask(this.executor, new TaskContinuation(callable, 9));
            this.lastTask = continued;
        }
        return continued;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
