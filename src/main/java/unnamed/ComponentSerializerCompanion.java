package unnamed;

public final class ComponentSerializerCompanion {
    /**
     * Returns the shared ComponentDataSerializer singleton on every call.
     */
    public final dt4 serializer() {
        return ComponentDataSerializer.INSTANCE;
    }
}
