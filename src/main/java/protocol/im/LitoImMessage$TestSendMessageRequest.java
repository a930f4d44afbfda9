package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.MessageParserImpl;
import unnamed.ParentSerializerConfig;
import unnamed.ProtoParser;
import unnamed.RawMessageInfo;
import unnamed.TestSendMessageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$TestSendMessageRequest extends ParentSerializerConfig {
    public static final int FROM_MID_FIELD_NUMBER = 1;
    public static final int MESSAGE_TYPE_FIELD_NUMBER = 3;
    private static volatile ProtoParser PARSER;
    public static final int SYSTEM_NOTIFICATION_CONTENT_FIELD_NUMBER = 4;
    public static final int TO_MID_FIELD_NUMBER = 2;
    private static final LitoImMessage$TestSendMessageRequest DEFAULT_INSTANCE = new LitoImMessage$TestSendMessageRequest();
    private int bitField0_;
    private long fromMid_;
    private int messageType_;
    private LitoImMessage$SystemNotificationContent systemNotificationContent_;
    private long toMid_;

    static {
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$TestSendMessageRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[] {
                                "bitField0_",
                                "fromMid_",
                                "toMid_",
                                "messageType_",
                                "systemNotificationContent_"
                        });
            case 3:
                return new LitoImMessage$TestSendMessageRequest();
            case 4:
                return new TestSendMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$TestSendMessageRequest.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new MessageParserImpl();
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }
}
