/*
 * Task continuation that calls RetryDispatcher when retries are enabled and the first task's
 * integer result is 402. In every other case it returns the original task unchanged. The retry
 * uses the stored context, intent and photo flag, and its result is mapped by TaskResultMapper on
 * a TaskContinuation executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class RetryOn402Continuation implements Continuation {
    public final boolean $isPhotoState;
    public final Context context;
    public final Intent intent;

    public RetryOn402Continuation(Context context, Intent intent, boolean z) {
        this.context = context;
        this.intent = intent;
        this.$isPhotoState = z;
    }

    @Override
    public final Object then(Task task) {
        if (!RetryPolicy.isRetryEnabled()) {
            return task;
        }
        // getResult throws if the task failed, and a null result fails when it is unboxed.
        Integer num = (Integer) task.getResult();
        if (num.intValue() != 402) {
            return task;
        }
        Context context = this.context;
        Intent intent = this.intent;

        Task retry = RetryDispatcher.retry(context, intent, this.$isPhotoState);
        Executor action = new TaskContinuation(1);
        Continuation converter = new TaskResultMapper(22);
        return retry.continueWith(action, converter);
    }
}
