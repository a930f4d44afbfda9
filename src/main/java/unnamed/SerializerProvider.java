/*
 * Returns the shared SerializerHolder.INSTANCE on each call, never building a new one.
 */
package unnamed;

public final class SerializerProvider {
    public final ValueSerializer serializer() {
        return SerializerHolder.INSTANCE;
    }
}
