/*
 * Singleton coroutine context element that serves as its own key. get, minusKey and plus use
 * Kotlin's default element behavior keyed on INSTANCE, and fold applies the operation exactly
 * once, to this element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class NoOpCoroutineElement implements CoroutineContext.Element, CoroutineContext.Key {
   public static final NoOpCoroutineElement INSTANCE = new NoOpCoroutineElement();

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public final CoroutineContext.Key getKey() {
      // Because the key is the element itself, a context containing it can be looked up with
      // context.get(INSTANCE).
      return INSTANCE;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }
}
