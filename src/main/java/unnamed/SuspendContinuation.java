/*
 * Saved state for AnalyticsSdkManager.initializeComponents across suspensions, with L$ slots typed
 * for a Mutex, an Iterator, a manager and a Feature, and three int slots. invokeSuspend stores the
 * resumed result, sets label's sign bit and re-enters initializeComponents with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuation extends ContinuationImpl {
   public Mutex L$0;
   public Iterator L$1;
   public AnalyticsSdkManager L$2;
   public Feature L$3;
   public int I$0;
   public int I$1;
   public int I$2;
   public Object result;
   public int label;
   public final AnalyticsSdkManager this$0;

   public SuspendContinuation(AnalyticsSdkManager this$0, ContinuationImpl completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.this$0.initializeComponents(this);
   }
}
