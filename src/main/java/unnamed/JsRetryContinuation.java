/*
 * Holds JsRetryCollector.emit's suspended state between resumptions; invokeSuspend records the
 * result, sets label's sign bit and calls emit again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JsRetryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final JsRetryCollector this$0;

   public JsRetryContinuation(JsRetryCollector this$0, Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.this$0.emit(null, this);
   }
}
