/*
 * Message type with two int fields, a version code and a minimum version, registered with jea
 * under a shared default instance. parseFrom and newBuilder both start from that default instance,
 * and d answers the base class's per-operation requests by index.
 */
package unnamed;

public final class ClientInfo extends jea {
    private static volatile bfa PARSER;
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
    private int versionCode_;
    private int minVersion_;

    static {
        // Registers the default instance when the class loads, so it is in place before any parse
        // or builder call.
        jea.l(ClientInfo.class, DEFAULT_INSTANCE);
    }

    public static ClientInfo parseFrom(sda input, eea registry) throws qea {
        return (ClientInfo) jea.h(DEFAULT_INSTANCE, input, registry);
    }

    /**
     * Writes the field directly with no validation, so any int is accepted.
     */
    public static void setVersionCode(ClientInfo info, int versionCode) {
        info.versionCode_ = versionCode;
    }

    public static acb newBuilder() {
        return (acb) DEFAULT_INSTANCE.o();
    }

    @Override
    public final Object d(int method) {
        // The switch is on the entry of zbb.a at method - 1, not on method itself, so method must
        // be at least 1; the entries give a new instance, a builder, field info, the default
        // instance, the shared parser and the byte 1.
        switch (zbb.a[method - 1]) {
            case 1:
                return new ClientInfo();
            case 2:
                return new acb(ClientInfo.DEFAULT_INSTANCE);
            case 3:
                {
                    Object[] fields = {"", ""};
                    ClientInfo defaultInstance = ClientInfo.DEFAULT_INSTANCE;
                    return new ffa(defaultInstance, "", fields);
                }
            case 4:
                return ClientInfo.DEFAULT_INSTANCE;
            case 5:
                {
                    bfa parser = ClientInfo.PARSER;
                    // Double-checked lazy creation: the volatile read skips the lock once a parser
                    // exists, and the re-read inside the lock stops two threads from each
                    // installing one.
                    if (parser == null) {
                        bfa created;
                        synchronized (ClientInfo.class) {
                            created = ClientInfo.PARSER;
                            if (created == null) {
                                created = new iea();
                                ClientInfo.PARSER = created;
                            }
                        }
                        return created;
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getVersionCode() {
        return this.versionCode_;
    }

    public final int getMinVersion() {
        return this.minVersion_;
    }
}
