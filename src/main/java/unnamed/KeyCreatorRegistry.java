/*
 * Process-wide map from a parameter class to its key creator, filled through register.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCreatorRegistry {
   public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();
   public final ConcurrentHashMap keyCreators = new ConcurrentHashMap<>();

   public final void register(KeyCreator keyCreator, Class paramClass) {
      // putIfAbsent keeps the first creator for a class; a later unequal creator is dropped with
      // only a warning, and registering an equal one again is silent.
      KeyCreator existing = (KeyCreator) this.keyCreators.putIfAbsent(paramClass, keyCreator);
      if (existing != null && !existing.equals(keyCreator)) {
         Diagnostics.warn("Different key creator for parameters class already inserted");
      }
   }
}
