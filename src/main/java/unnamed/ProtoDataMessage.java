/*
 * Message type with a single entries list, registered as its class's default instance with e8a. It
 * answers e8a's per-operation requests through q.
 */
package unnamed;

import java.util.List;

public final class ProtoDataMessage extends e8a {
    private static final ProtoDataMessage DEFAULT_INSTANCE = new ProtoDataMessage();
    private static volatile t9a PARSER;
    private p8a entries = w9a.e;

    static {
        e8a.m(ProtoDataMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoDataMessage parseFrom(byte[] bytes, t7a registry) throws r8a {
        return (ProtoDataMessage) e8a.c(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public final Object q(int i) {
        // i - 1 selects the request: 0 returns 1, 2 returns the x9a info, 3 a new instance, 4 a
        // bqa over the default, 5 the default, and 6 the parser. Any other value reaches throw
        // null, which raises NullPointerException.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objects = {""};
            ProtoDataMessage defaultInstance = DEFAULT_INSTANCE;
            return new x9a(defaultInstance, "", objects);
        }
        if (method == 3) {
            return new ProtoDataMessage();
        }
        if (method == 4) {
            return new bqa(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method != 6) {
            throw null;
        }
        // Double-checked locking: PARSER is volatile, and it is re-read under the class lock, so
        // only one b8a is ever published.
        t9a parser = PARSER;
        if (parser == null) {
            synchronized (ProtoDataMessage.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new b8a(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final List getEntries() {
        return this.entries;
    }
}
