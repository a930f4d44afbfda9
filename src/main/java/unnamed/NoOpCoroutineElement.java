package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class NoOpCoroutineElement implements CoroutineContext.Element, kotlin.coroutines.f {
   public static final NoOpCoroutineElement INSTANCE = new NoOpCoroutineElement();

   @Override
   public final CoroutineContext.Element get(kotlin.coroutines.f key) {
      return kotlin.coroutines.e.a(this, key);
   }

   @Override
   public final kotlin.coroutines.f getKey() {
      return INSTANCE;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final CoroutineContext minusKey(kotlin.coroutines.f key) {
      return kotlin.coroutines.e.b(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return kotlin.coroutines.e.c(this, context);
   }
}
