package unnamed;

public final class SerializerProvider2 {
   public final dt4 serializer() {
      return SignInResultSerializer.INSTANCE;
   }
}
