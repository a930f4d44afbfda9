/*
 * Continuation for a suspend call into OwnerTask.execute. On resume it stores the result, sets bit
 * 31 of label, and calls execute again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation2 extends ContinuationImpl {
  public final OwnerTask owner;
  public int label;

  public Object result;

  public SuspendResultContinuation2(OwnerTask task, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    owner = task;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= 0x80000000;
    return owner.execute(null, null, null, this);
  }
}
