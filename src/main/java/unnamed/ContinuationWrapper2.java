/*
 * Continuation that resumes SignInHelper.fetchSignInData. It stores the incoming result, sets the
 * top bit of stateBits to mark itself as resumed, and calls the method again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper2 extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final SignInHelper owner;

   public ContinuationWrapper2(SignInHelper owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      Object outcome = this.owner.fetchSignInData(this);
      if (outcome == CoroutineMarkers.COROUTINE_SUSPENDED) {
         return outcome;
      }
      // A value returned without suspending is wrapped in a ResultHolder before it is passed back.
      return new ResultHolder(outcome);
   }
}
