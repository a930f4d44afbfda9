package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] once the task finishes: with its result, with its exception, or, for a
 * cancelled task, by cancelling the continuation.
 */
class TaskCompletionListener<T>(
    private val continuation: CancellableContinuation<Any?>,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        val error = task.exception
        when {
            error != null -> continuation.resumeWithException(error)
            task.isCanceled -> continuation.cancel()
            else -> continuation.resume(task.result)
        }
    }
}
