/*
 * Voice content: a url string and an integer durationSeconds_. IMMessageCustomData.getVoiceContent
 * returns it for case 3 and this class's default instance otherwise. setUrl rejects null, and
 * setDurationSeconds stores any int, including a negative one. dynamicMethod gives the base class
 * the schema, instances, a VoiceContentBuilder, the default instance and a lazily built parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;
import unnamed.VoiceContentBuilder;

public final class LitoImMessage$VoiceContent extends ParentSerializerConfig {
    public static final int DURATION_SECONDS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Built by the field initializer before the registration block at the end of the class runs.
     */
    private static final LitoImMessage$VoiceContent DEFAULT_INSTANCE = new LitoImMessage$VoiceContent();
    private int durationSeconds_;
    private String url_ = "";

    public static LitoImMessage$VoiceContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getDurationSeconds() {
        return durationSeconds_;
    }

    public static VoiceContentBuilder newBuilder() {
        return (VoiceContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getUrl() {
        return url_;
    }

    public void setDurationSeconds(int value) {
        durationSeconds_ = value;
    }

    public void setUrl(String str) {
        // The null check happens before url_ changes, so the empty default is never replaced by
        // null.
        str.getClass();
        url_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // 3 returns an empty voice message, 4 a VoiceContentBuilder on DEFAULT_INSTANCE, 5
        // DEFAULT_INSTANCE, and 6 the parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // url_ for URL (1), then durationSeconds_ for DURATION_SECONDS (2). Names are
                // matched to the fields.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\004", new Object[] {
                                "url_", "durationSeconds_"
                        });
            case 3:
                return new LitoImMessage$VoiceContent();
            case 4:
                return new VoiceContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The recheck inside the class lock keeps concurrent first calls from building two
                // parsers.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$VoiceContent.class) {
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

    static {
        // Registers the instance the field initializer built, once at class load.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$VoiceContent.class, DEFAULT_INSTANCE);
    }
}
