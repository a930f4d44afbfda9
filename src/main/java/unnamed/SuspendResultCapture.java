package unnamed;

/**
 * Continuation that stores the resumed result and re-enters syncRemoteConfig with itself.
 */
public final class SuspendResultCapture extends SuspendContinuation {
   public Long pendingKey;
   public Object result;
   public int stateBits;
   public final RemoteAppConfigRepository owner;

   public SuspendResultCapture(RemoteAppConfigRepository owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of stateBits before re-entering the owner with this continuation.
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.syncRemoteConfig(this);
   }
}
