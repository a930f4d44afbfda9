/*
 * Hands out the single LoginStateSerializer instance as a dt4 serializer.
 */
package unnamed;

public final class LoginStateSerializers {
    public final dt4 serializer() {
        return LoginStateSerializer.INSTANCE;
    }
}
