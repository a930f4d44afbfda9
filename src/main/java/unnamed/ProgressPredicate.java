/*
 * Coroutine-style function that reports whether a float progress is above zero. invoke builds a
 * fresh instance carrying the value and runs it to completion at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 *  Takes a progress value and returns a boolean indicating whether
 *    the progress is above zero.
 */
public final class ProgressPredicate extends hq8 implements Function2 {
   public float progress;

   public ProgressPredicate(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ProgressPredicate predicate = new ProgressPredicate(2, continuation);
      predicate.progress = ((Number) value).floatValue();
      return predicate;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      float floatValue = ((Number) value).floatValue();
      Continuation completion = (Continuation) continuation;
      // Each call gets its own instance through create, so calls never share progress. The result
      // is a Boolean, and the call never suspends.
      return ((ProgressPredicate) this.create(Float.valueOf(floatValue), completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
      AppUtils2.throwIfFailed(result);
      // For example, 0.5 gives true, while 0.0, negative values and NaN give false.
      return this.progress > 0.0F;
   }
}
