/*
 * Wraps a notification envelope holding a sequence id string (field 1) and an optional NotifyBody
 * message (field 2); parseFrom decodes raw bytes into it through
 * ParentSerializerConfig.parseMessage. Presence of the body is tracked by bit 1 of bitField0_,
 * which setBody raises and hasBody tests, while getBody falls back to NotifyBody's default
 * instance when no body object is stored. dynamicMethod follows the same seven-ordinal scheme as
 * the other messages, sharing one lazily built parser.
 */
package protocol.notify;

import unnamed.EnumOrdinals;
import com.google.protobuf.Parser;
import unnamed.NotifyBuilder;
import unnamed.ParentSerializerConfig;
import unnamed.UnsupportedMethods;

public final class LitoNotify$Notify extends ParentSerializerConfig {
    private static final LitoNotify$Notify DEFAULT_INSTANCE;
    /**
     * Bit 1 (value 1) marks that a body was set; no other bit is read or written in this class.
     */
    private int bitField0_;
    private LitoNotify$NotifyBody body_;
    public static final int BODY_FIELD_NUMBER = 2;
    public static final int SEQID_FIELD_NUMBER = 1;
    private String seqid_ = "";
    private static volatile Parser PARSER;

    public static NotifyBuilder newBuilder() {
        return (NotifyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LitoNotify$Notify parseFrom(byte[] data) {
        return (LitoNotify$Notify) ParentSerializerConfig.parseMessage(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (EnumOrdinals.ordinalOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "\000\002\000\001\001\002\002\000\000\000\001\u0208\002\u1009\000";
                // bitField0_ comes first because it carries the presence bit for body_, followed
                // by the two fields in field-number order.
                Object[] objects = new Object[]{"bitField0_", "seqid_", "body_"};
                LitoNotify$Notify instance = DEFAULT_INSTANCE;
                return newMessageInfo(instance, info, objects);
            case 3:
                return new LitoNotify$Notify();
            case 4:
                return new NotifyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                } else {
                    Parser created;
                    // The recheck under the class lock ensures only one DefaultInstanceBasedParser
                    // is ever stored, even when two threads find PARSER null at the same time.
                    synchronized (LitoNotify$Notify.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
            default:
                break;
        }
        UnsupportedMethods.throwUnsupported();
        return null;
    }

    public final LitoNotify$NotifyBody getBody() {
        // Never returns null: an unset body_ yields the shared NotifyBody default instance, so
        // callers can read its fields without checking hasBody first.
        LitoNotify$NotifyBody body = this.body_;
        LitoNotify$NotifyBody result = body;
        if (body == null) {
            result = LitoNotify$NotifyBody.getDefaultInstance();
        }

        return result;
    }

    public final String getSeqid() {
        return this.seqid_;
    }

    public final boolean hasBody() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setBody(LitoNotify$NotifyBody body) {
        this.body_ = body;
        // Raises the presence bit alongside the store, which is what makes hasBody report true
        // afterwards.
        int bits = this.bitField0_ | 1;
        this.bitField0_ = bits;
    }

    public final void setSeqid(String seqid) {
        // getClass throws NullPointerException on a null argument, so seqid_ never becomes null
        // through this setter.
        seqid.getClass();
        this.seqid_ = seqid;
    }

    public LitoNotify$Notify() {
    }

    static {
        LitoNotify$Notify result = new LitoNotify$Notify();
        DEFAULT_INSTANCE = result;
        ParentSerializerConfig.registerDefaultInstance(LitoNotify$Notify.class, result);
    }
}
