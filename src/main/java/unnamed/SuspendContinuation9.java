/*
 * Continuation for the suspending onPostFling call on a NestedScrollDelegatingNode; on resume it
 * stores the result, flags the state and re-enters onPostFling with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation9 extends ContinuationImpl {

      public Object result;

      public int suspendState;

      public final NestedScrollDelegatingNode owner;

   public long startOffset;

   public long endOffset;


      

      public SuspendContinuation9(NestedScrollDelegatingNode delegatingNode, ContinuationImpl continuation) {
         super(continuation);
         this.owner = delegatingNode;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Sets the sign bit while keeping the low bits, e.g. a suspendState of 1 becomes
         // 0x80000001.
         this.suspendState |= Integer.MIN_VALUE;
         return this.owner.onPostFling(0L, 0L, this);
      }
   }
