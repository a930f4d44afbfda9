/*
 * Holds a type URL, key version and primitive class; createPrimitive passes them with the input to
 * jb1.Q, then to c on the object from y6b.b.a.get(), then to b7b.b.a with primitiveClass.
 */
package unnamed;

import java.security.GeneralSecurityException;

public class ProtoKeyHandle {
    public final Class primitiveClass;
    public final int keyVersion;
    public final String typeUrl;

    public ProtoKeyHandle(int keyVersion, Class primitiveClass, String typeUrl) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.keyVersion = keyVersion;
    }

    public final Object createPrimitive(sda input) throws GeneralSecurityException {
        return b7b.b.a(((i8b)y6b.b.a.get()).c(jb1.Q(this.typeUrl, input, yk4.W(this.keyVersion), yk4.V(4), null)), this.primitiveClass);
    }
}
