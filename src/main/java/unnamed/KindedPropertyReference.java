/*
 * Property reference whose get() branches on kind. Kinds 0 to 2 return the value of a Compose
 * State receiver, and any other kind returns the receiver's simple class name.
 */
package unnamed;

public final class KindedPropertyReference extends kotlin.jvm.internal.PropertyReference0 {
    public final int kind;

    /**
     * i goes to the super constructor as flags, and i2 chooses the branch in get().
     */
    public KindedPropertyReference(int i, int i2, Class cls, Object obj, String str, String str2) {
        super(obj, cls, str, str2, i);
        this.kind = i2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((androidx.compose.runtime.State) this.receiver).getValue();
            case 1:
                return ((androidx.compose.runtime.State) this.receiver).getValue();
            case 2:
                androidx.compose.runtime.State stateHolder = (androidx.compose.runtime.State) this.receiver;
                return stateHolder.getValue();
            default:
                return this.receiver.getClass().getSimpleName();
        }
    }
}
