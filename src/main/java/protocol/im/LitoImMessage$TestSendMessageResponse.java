/*
 * Protobuf-lite response message with an integer code_, a msg_ string and an optional
 * TestSendMessageData tracked through bitField0_. The class has no accessors of its own.
 * dynamicMethod supplies the schema, instances, a TestSendMessageBuilder, the default instance and
 * a lazily created parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.TestSendMessageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$TestSendMessageResponse extends ParentSerializerConfig {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final LitoImMessage$TestSendMessageResponse DEFAULT_INSTANCE = new LitoImMessage$TestSendMessageResponse();
    /**
     * Presence bit for data_. code_ and msg_ have none, so 0 and "" mean unset.
     */
    private int bitField0_;
    private int code_;
    private LitoImMessage$TestSendMessageData data_;
    private String msg_ = "";

    static {
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$TestSendMessageResponse.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_, then code_ (1), msg_ (2) and data_ (3). These names are resolved
                // against the fields.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\003\000\001\001\003\003\000\000\000\001\004\002\u0208\003\u1009\000", new Object[] {
                                "bitField0_", "code_", "msg_", "data_"
                        });
            case 3:
                return new LitoImMessage$TestSendMessageResponse();
            case 4:
                return new TestSendMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy plus the recheck under the lock yield one parser for all threads.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$TestSendMessageResponse.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
