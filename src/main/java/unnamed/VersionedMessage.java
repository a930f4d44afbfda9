/*
 * Message type with an int version and a string label. It answers runtime requests through
 * dispatchMethod and shares one default instance that is registered at class load.
 */
package unnamed;

public final class VersionedMessage extends ProtoMessageBase {
    private static final VersionedMessage DEFAULT_INSTANCE;
    // Message fields, read by the message runtime through the info array.
    private int bitField0_;
    private int version_;
    private String label_ = "";

    static {
        // The default instance is created and registered once, before any dispatch can ask for it.
        VersionedMessage genericMessage = new VersionedMessage();
        DEFAULT_INSTANCE = genericMessage;
        ProtoMessageBase.registerDefaultInstance(VersionedMessage.class, genericMessage);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // The request code is shifted down by one. 1 returns the byte 1, 3 the message info, 4 a
        // new empty message, 5 a factory wrapping the default instance, and 6 the default instance
        // itself. Any other code throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ProtoFieldNames.FIELD_VERIFIER, ""};
                VersionedMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new VersionedMessage();
            case 4:
                return new ProtoFactoryValue(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
