package unnamed;

public final class SerializerCompanion3 {
    /**
     * Always returns the shared ThemeSerializer.INSTANCE rather than a new serializer.
     */
    public final dt4 serializer() {
        return ThemeSerializer.INSTANCE;
    }
}
