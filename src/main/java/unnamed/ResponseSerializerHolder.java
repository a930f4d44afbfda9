/*
 * Returns the shared ResponseSerializer instance from serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ResponseSerializerHolder {
   public final KSerializer serializer() {
      return ResponseSerializer.INSTANCE;
   }
}
