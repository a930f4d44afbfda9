/*
 * Returns the shared ProfileSerializer instance from serializer().
 */
package unnamed;

public final class ProfileSerializerHolder {
   public final KSerializer serializer() {
      return ProfileSerializer.INSTANCE;
   }
}
