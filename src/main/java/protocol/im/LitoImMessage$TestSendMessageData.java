package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.MessageParserImpl;
import unnamed.ParentSerializerConfig;
import unnamed.ProtoParser;
import unnamed.RawMessageInfo;
import unnamed.TestSendMessageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$TestSendMessageData extends ParentSerializerConfig {
    public static final int MSG_KEY_FIELD_NUMBER = 1;
    public static final int MSG_TIME_FIELD_NUMBER = 2;
    private static volatile ProtoParser PARSER;
    private static final LitoImMessage$TestSendMessageData DEFAULT_INSTANCE = new LitoImMessage$TestSendMessageData();
    private long msgTime_;
    private String msgKey_ = "";

    static {
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$TestSendMessageData.class, DEFAULT_INSTANCE);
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
                                "msgKey_", "msgTime_"
                        });
            case 3:
                return new LitoImMessage$TestSendMessageData();
            case 4:
                return new TestSendMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$TestSendMessageData.class) {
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
