/*
 * Job scope that reports every exception offered to it as not handled.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public final class NonHandlingJobScope extends JobScopeBase {

	public NonHandlingJobScope(Continuation job, CoroutineContext coroutineContext) {
		super(job, coroutineContext);
	}

	@Override
	public final boolean handleException(Throwable th) {
		// Returning false leaves the exception to whatever JobScopeBase does with an unhandled
		// one.
		return false;
	}

}
