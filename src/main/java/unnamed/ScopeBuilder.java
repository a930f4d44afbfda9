/*
 * Collects ScopeEntry objects under integer tags in an EntryCollection, which is exposed as the
 * serializers module; entries are added by the initializer passed to the constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScopeBuilder extends AbstractEncoder {

   public static final ComposableLambdaDispatcher defaultPool = new ComposableLambdaDispatcher(21);
   public final ScopeBridge bridge = new ScopeBridge(this);
   public final EntryCollection entries = new EntryCollection(6, false);

   /**
    * Field initializers run before this body, so the initializer can already call addEntry.
    */
   public ScopeBuilder(Function1 initializer) {
      initializer.invoke(this);
   }

   public final void addEntry(int tag, Function1 onDispose, Function1 onUpdate, ComposeCache cache) {
      // Every entry shares the single static defaultPool.
      ScopeEntry entry = new ScopeEntry(onDispose, defaultPool, onUpdate, cache);
      this.entries.add(tag, entry);
   }

   @Override
   public final EntryCollection getSerializersModule() {
      return this.entries;
   }
}
