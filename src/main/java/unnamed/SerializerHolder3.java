/*
 * Returns the shared Serializer3.INSTANCE as this holder's TypeSerializer.
 */
package unnamed;

public final class SerializerHolder3 {

    public final TypeSerializer serializer() {
        return Serializer3.INSTANCE;
    }
}
