/*
 * Continuation for MeasureOwner.measure. It stores the resumed result, sets the top bit of
 * stateBits, and re-enters measure with null and zero arguments, returning the outcome unwrapped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendMeasureCapture extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final MeasureOwner owner;

   public SuspendMeasureCapture(MeasureOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.measure(null, 0.0F, 0.0F, null, this);
   }
}
