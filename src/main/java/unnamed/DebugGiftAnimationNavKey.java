package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class DebugGiftAnimationNavKey extends MediaKind {
    public static final DebugGiftAnimationNavKey INSTANCE = new DebugGiftAnimationNavKey();
    public static final mw4 serializerDelegate;

    static {
        serializerDelegate = qx4.a(zz4.PUBLICATION, new FunctionSwitch0(5));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DebugGiftAnimationNavKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1738923270;
    }

    public dt4 serializer() {
        return (dt4) serializerDelegate.getValue();
    }

    @Override
    public String toString() {
        return "DebugGiftAnimationNavKey";
    }
}
