/*
 * Four-argument suspend function that reports whether a session counts as logged in: the status
 * must be LoginState.LoggedIn, the session's review-state session id must equal the given
 * timestamp, and the session must not be under review. invoke builds a fresh instance carrying the
 * arguments and runs invokeSuspend on it; the two variants follow identical steps.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class LoggedInCheck2 extends hq8 implements Function4 {

   /**
    * Copied into each instance that invoke creates, where it selects the branch in invokeSuspend.
    */
   public final int variant;
   public AppGlobalConfig session;
   public LoginState status;
   public long timestamp;

   public LoggedInCheck2() {
      super(4, (Continuation) null);
      this.variant = 0;
   }

   public LoggedInCheck2(int arity, Continuation completion, int variant) {
      super(arity, completion);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth) {
      int variant = this.variant;
      AppGlobalConfig session = (AppGlobalConfig) first;
      LoginState status = (LoginState) second;
      // The third argument must be a Number; its long value is what the session id is compared
      // with.
      long timestamp = ((Number) third).longValue();
      Continuation completion = (Continuation) fourth;
      switch (variant) {
      case 0: {
         LoggedInCheck2 check = new LoggedInCheck2(4, completion, 0);
         check.session = session;
         check.status = status;
         check.timestamp = timestamp;
         // The arguments live in the new instance, so concurrent calls on the same entry instance
         // do not share fields.
         return check.invokeSuspend(Unit.INSTANCE);
      }
      default: {
         LoggedInCheck2 check = new LoggedInCheck2(4, completion, 1);
         check.session = session;
         check.status = status;
         check.timestamp = timestamp;
         return check.invokeSuspend(Unit.INSTANCE);
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.variant) {
      case 0: {
         AppGlobalConfig session = this.session;
         LoginState status = this.status;
         long timestamp = this.timestamp;
         Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppUtils2.throwIfFailed(result);
         boolean loggedIn = false;
         if (status == LoginState.LoggedIn) {
            Long sessionId = session.getReviewStateSessionId();
            // sessionId is unboxed for the comparison, so the null check must come first; for
            // example, id 42 with timestamp 42 and no review gives true, while id 41 gives false.
            if (sessionId != null && sessionId == timestamp && !session.isUnderReview()) {
               loggedIn = true;
            }
         }

         return Boolean.valueOf(loggedIn);
      }
      default: {
         AppGlobalConfig session = this.session;
         LoginState status = this.status;
         long timestamp = this.timestamp;
         Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         AppUtils2.throwIfFailed(result);
         boolean loggedIn = false;
         if (status == LoginState.LoggedIn) {
            Long sessionId = session.getReviewStateSessionId();
            if (sessionId != null && sessionId == timestamp && !session.isUnderReview()) {
               loggedIn = true;
            }
         }

         return Boolean.valueOf(loggedIn);
      }
      }
   }
}
