package unnamed;

public final class SerializerProvider5 {
    /**
     * Always returns the one shared ProvidedSerializer instance.
     */
    public final dt4 serializer() {
        return ProvidedSerializer.INSTANCE;
    }

}
