/*
 * WebView value callback that parses the returned text as a JSON primitive number and publishes it
 * to the view model's numericValue, or publishes null when the value is unusable. A result whose
 * requestId no longer equals the owner's timestamp is dropped without touching the view model.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ParseCallback implements ValueCallback {
   public final ChatRuntime owner;
   public final long requestId;
   public final ConditionChecker viewModel;

   public ParseCallback(ChatRuntime owner, long requestId, ConditionChecker viewModel) {
      this.owner = owner;
      this.requestId = requestId;
      this.viewModel = viewModel;
   }

   @Override
   public final void onReceiveValue(Object value) {
      String raw = (String)value;
      // ignore results of an outdated request
      if (this.owner.getTimestamp() != this.requestId) {
         return;
      }

      Object result;
      // Any parse failure, such as text that is not JSON or a non-numeric primitive, is caught and
      // becomes a Failure2 instead of propagating. For example, "12.5" yields 12.5.
      try {
         ResultCompanion companion = Result.Companion;
         JsonCodec codec = JsonCodec.Default;
         result = Double.parseDouble(JsonElementKt.getJsonPrimitive(codec.parseToJsonElement(raw)).getContent());
      } catch (Throwable e) {
         ResultCompanion companion = Result.Companion;
         result = new Failure2(e);
      }

      boolean failed = result instanceof Failure2;
      Double parsed = null;
      Double candidate = (Double)(failed ? null : result);
      if (candidate != null) {
         double doubleValue = candidate.doubleValue();
         // only finite, positive numbers are accepted
         if (Math.abs(doubleValue) <= Double.MAX_VALUE && doubleValue > 0.0) {
            parsed = candidate;
         }
      }

      // Null is published as well, replacing any earlier value.
      this.viewModel.numericValue.setValue(parsed);
   }
}
