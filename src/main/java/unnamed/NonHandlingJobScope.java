package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class NonHandlingJobScope extends JobScopeBase {

	public NonHandlingJobScope(Continuation2 job, CoroutineContext coroutineContext) {
		super(job, coroutineContext);
	}

	@Override
	public final boolean handleException(Throwable th) {
		return false;
	}

}
