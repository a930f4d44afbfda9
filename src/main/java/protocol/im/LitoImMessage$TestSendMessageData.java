/*
 * Protobuf-lite message holding a msgKey_ string and a msgTime_ long. TestSendMessageResponse
 * carries it as data_. The class declares no getters or setters. dynamicMethod gives the base
 * class the schema, new instances, a TestSendMessageBuilder over DEFAULT_INSTANCE, the default
 * instance and a lazily built parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.TestSendMessageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$TestSendMessageData extends ParentSerializerConfig {
    public static final int MSG_KEY_FIELD_NUMBER = 1;
    public static final int MSG_TIME_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    /**
     * Initialized before the static block below, so registration sees a built instance.
     */
    private static final LitoImMessage$TestSendMessageData DEFAULT_INSTANCE = new LitoImMessage$TestSendMessageData();
    private long msgTime_;
    private String msgKey_ = "";

    static {
        // This block sits above dynamicMethod but below the DEFAULT_INSTANCE initializer, which is
        // what keeps the registered value non-null.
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
                // msgKey_ for MSG_KEY (1), then msgTime_ for MSG_TIME (2), matched to the fields
                // by name.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\002", new Object[] {
                                "msgKey_", "msgTime_"
                        });
            case 3:
                return new LitoImMessage$TestSendMessageData();
            case 4:
                return new TestSendMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The recheck in the class lock keeps parser creation to a single thread.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$TestSendMessageData.class) {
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
