package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A job that produces a result value which can be awaited.
 */
public interface DeferredValue extends kotlinx.coroutines.Job {
  /**
   * The continuation lets the caller suspend until the value exists.
   */
  Object await(Continuation continuation);

  Object getCompleted();

  Throwable getCompletionExceptionOrNull();

  kotlinx.coroutines.selects.SelectClause1 getOnAwait();
}
