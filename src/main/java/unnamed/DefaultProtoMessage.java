package unnamed;

public final class DefaultProtoMessage extends ProtoMessageBase {
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    private ProtoList fields = ProtoLists.EMPTY;

    static {
        DefaultProtoMessage defaultProtoMessage = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultProtoMessage;
        ProtoMessageBase.registerDefaultInstance(DefaultProtoMessage.class, defaultProtoMessage);
    }

    @Override // unnamed.ProtoMessageBase
    public final Object newMessageInstance(int $dispatchId) {
        // The request number is shifted down by one. Request 1 gives byte 1, 3 gives the message
        // info, 4 a fresh instance, 5 the factory value and 6 the default. Request 2 or any other
        // number throws a NullPointerException.
        switch ($dispatchId - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object objects[] = new Object[2];
                objects[0] = "";
                objects[1] = MediaMessage.class;
                DefaultProtoMessage defaultProtoMessage = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultProtoMessage, "", objects);
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new ProtoFactoryValue(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
