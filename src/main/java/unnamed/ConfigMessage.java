/*
 * Protobuf-lite style message that holds one optional payload sub-message and a presence bit. The
 * runtime drives it through dynamicMethod, which maps an operation index through
 * MessageMethodSwitch to a new instance, a builder, the field layout, the shared default instance
 * or a lazily created parser. The static block registers the default instance with
 * ProtoMessageBase, and both parseFrom and newBuilder depend on that instance.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessageBase {
    private int bitField;
    private PayloadMessage payload;

    @Override
    public final Object dynamicMethod(int i) {
        // The index is one-based: i is shifted down by one before the ordinal lookup, so 0 or an
        // index past the table throws.
        switch (MessageMethodSwitch.ORDINALS[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3: {
                Object[] objects = {"", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile field is read once without the lock, then
                // re-read under the class lock, so only one parser is stored even when several
                // threads race here.
                MessageParser p = parser;
                if (p == null) {
                    synchronized (ConfigMessage.class) {
                        p = parser;
                        if (p == null) {
                            p = new LazyParser();
                            parser = p;
                        }
                    }
                }
                return p;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    public static ConfigMessage parseFrom(CodedInput data, EmptyRegistry extensionRegistry)
            throws InvalidMessageException {
        return (ConfigMessage) ProtoMessageBase.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final PayloadMessage getPayload() {
        // An unset payload reads as PayloadMessage's default instance rather than null, so callers
        // need no null check.
        return payload == null ? PayloadMessage.getDefaultInstance() : payload;
    }

    public static void setPayload(ConfigMessage builder, PayloadMessage payload) {
        builder.payload = payload;
        // Bit 0 of bitField records that payload was set explicitly.
        builder.bitField |= 1;
    }
}
