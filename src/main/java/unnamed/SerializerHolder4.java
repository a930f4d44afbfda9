/*
 * Supplies the shared SerializerObject instance as this type's serializer spec.
 */
package unnamed;

public final class SerializerHolder4 {
    public final SerializerSpec serializer() {
        return SerializerObject.INSTANCE;
    }
}
