/*
 * Returns the shared SignInOpeningSerializer instance on every serializer call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ContentSerializerHolder {
   public final KSerializer serializer() {
      return SignInOpeningSerializer.INSTANCE;
   }
}
