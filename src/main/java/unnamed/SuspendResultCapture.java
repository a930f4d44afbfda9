/*
 * Continuation for RemoteAppConfigRepository.syncRemoteConfig. It keeps the resumed result, sets
 * the top bit of stateBits, and calls syncRemoteConfig again with itself, passing its result
 * straight back.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultCapture extends ContinuationImpl {
   public Long pendingKey;
   public Object result;
   public int stateBits;
   public final RemoteAppConfigRepository owner;

   public SuspendResultCapture(RemoteAppConfigRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.syncRemoteConfig(this);
   }
}
