/*
 * Continuation that stores the resumed result on itself and re-enters its owner through
 * resume(this).
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {

   public int label;
   /**
    * Set on each resume before label is flagged, so the value is in place when the owner's resume
    * runs.
    */
   public Object result;
   public final ResumeOwner owner;

   public ResumeContinuation2(ResumeOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the owner's state machine.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(this);
   }
}
