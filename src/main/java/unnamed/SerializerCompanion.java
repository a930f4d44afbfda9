package unnamed;

public final class SerializerCompanion {
    /**
     * Every call returns the same shared CompanionSerializer instance.
     */
    public final KSerializer serializer() {
        return CompanionSerializer.instance;
    }
}
