package unnamed;

public final class JsRetryContinuation extends vn1 {
   public Object result;
   public int label;
   public final JsRetryCollector this$0;

   public JsRetryContinuation(JsRetryCollector this$0, un1 completion) {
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
