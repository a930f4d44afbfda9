package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * A job that produces a result value which can be awaited: kotlinx.coroutines' Deferred (a Job whose
 * await lets the caller suspend until the value exists, with getCompleted, getCompletionExceptionOrNull
 * and onAwait) under the name the app gives it.
 */
typealias DeferredValue = Deferred<Any?>

// The Job states, called as functions the way Java sees them.
fun Job.isCancelled(): Boolean = isCancelled
fun Job.isCompleted(): Boolean = isCompleted
