package unnamed;

public final class SerializerProvider {
    /**
     * Always returns the shared RequestSerializer instance, never a new one.
     */
    public final dt4 serializer() {
        return RequestSerializer.INSTANCE;
    }
}
