package unnamed;

public final class ContentSerializerHolder {
   public final dt4 serializer() {
      return SignInOpeningSerializer.INSTANCE;
   }
}
