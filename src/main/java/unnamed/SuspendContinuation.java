package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SuspendContinuation extends ContinuationImpl {
   public y56 L$0;
   public Iterator L$1;
   public ComponentInitializer L$2;
   public Feature L$3;
   public int I$0;
   public int I$1;
   public int I$2;
   public Object result;
   public int label;
   public final ComponentInitializer this$0;

   public SuspendContinuation(ComponentInitializer this$0, ContinuationImpl completion) {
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
