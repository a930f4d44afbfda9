/*
 * Compact message type with two int size fields and a dispatcher. A static block builds the shared
 * default instance and registers it with the class through m. getWidth and getHeight pass the
 * stored values through o0b.W and turn a zero result into 1. q answers numbered operations with a
 * byte flag, a field table, a fresh instance, a builder, the default instance or a lazily created
 * parser.
 */
package unnamed;

public final class SizeSettings extends e8a {
    /**
     * volatile makes a parser published by one thread fully visible to others in the
     * double-checked block of q.
     */
    private static volatile t9a cachedParser;
    private static final SizeSettings DEFAULT_INSTANCE;
    // field names are resolved by name through the message info
    private int zzb;
    private int zze;
    private int zzf;

    static {
        SizeSettings instance = new SizeSettings();
        DEFAULT_INSTANCE = instance;
        // The default instance must be registered before any other code asks the class for it.
        m(SizeSettings.class, instance);
    }

    public final int getWidth() {
        int ret = o0b.W(this.zze);
        // A zero result maps to 1, so the width is never reported as 0.
        return ret == 0 ? 1 : ret;
    }

    public final int getHeight() {
        int ret = o0b.W(this.zzf);
        return ret == 0 ? 1 : ret;
    }

    @Override
    public final Object q(int operation) {
        Object obj = null;
        // Cases are offset by one: operation 1 returns byte 1, operation 3 the field table,
        // operation 7 the parser. Operation 2 and anything outside 1 and 3 to 7 reach default.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = t6a.f;
                objArr[3] = "";
                objArr[4] = t6a.f;
                return new x9a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SizeSettings();
            case 4:
                return new bqa(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                t9a cachedParser = SizeSettings.cachedParser;
                obj = cachedParser;
                if (obj == null) {
                    // The second check inside the lock keeps two racing threads from each creating
                    // and storing a parser.
                    synchronized (SizeSettings.class) {
                        obj = SizeSettings.cachedParser;
                        if (obj == null) {
                            obj = new b8a(DEFAULT_INSTANCE);
                            SizeSettings.cachedParser = (t9a) obj;
                        }
                    }
                }

                return obj;
            default:
                // Throwing null raises a NullPointerException for unsupported operations.
                throw null;
        }
    }
}
