/*
 * Protobuf-lite message pairing a long emoji id with a url string, which default to 0 and the
 * empty string. Setters overwrite one field each, and setUrl rejects null. dynamicMethod serves
 * the base class the schema, new instances, an EmojiContentBuilder, the default instance and a
 * lazily created parser. IMMessageCustomData carries this as its case 4 content.
 */
package protocol.im;

import unnamed.EmojiContentBuilder;
import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$EmojiContent extends ParentSerializerConfig {
    public static final int EMOJI_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int URL_FIELD_NUMBER = 2;
    /**
     * The field initializer runs before the static block below, so registration receives a built
     * instance. getEmojiContent in IMMessageCustomData returns this object whenever another
     * content is set.
     */
    private static final LitoImMessage$EmojiContent DEFAULT_INSTANCE = new LitoImMessage$EmojiContent();
    private long emojiId_;
    private String url_ = "";

    public static LitoImMessage$EmojiContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public long getEmojiId() {
        return emojiId_;
    }

    public static EmojiContentBuilder newBuilder() {
        return (EmojiContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getUrl() {
        return url_;
    }

    public void setEmojiId(long value) {
        emojiId_ = value;
    }

    public void setUrl(String str) {
        // Throws NullPointerException for null before url_ is written, keeping the field non-null.
        str.getClass();
        url_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Same ordinal dispatch as the other messages: 3 builds an empty instance, 4 a builder
        // over DEFAULT_INSTANCE, 5 the default instance, and 6 the cached parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names must equal emojiId_ and url_ exactly, because they are resolved by
                // name; a field rename has to be mirrored here.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\002\002\u0208", new Object[] {
                                "emojiId_", "url_"
                        });
            case 3:
                return new LitoImMessage$EmojiContent();
            case 4:
                return new EmojiContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local read plus the recheck under the class lock yield a single parser even
                // when several threads ask at once.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$EmojiContent.class) {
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
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$EmojiContent.class, DEFAULT_INSTANCE);
    }
}
