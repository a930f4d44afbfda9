/*
 * Protobuf-lite message holding greeting text, a count, a resource id and a resource url. None of
 * these fields has a presence bit, so unset values read as 0 or empty strings. Setters overwrite
 * one field each, and the two string setters throw NullPointerException on null. dynamicMethod
 * hands the base class the schema, instances, a GreetingContentBuilder, the default instance and a
 * parser created on first use.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.GreetingContentBuilder;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$GreetingContent extends ParentSerializerConfig {
    public static final int COUNT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int RESOURCE_ID_FIELD_NUMBER = 3;
    public static final int RESOURCE_URL_FIELD_NUMBER = 4;
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Initialized before the static block registers it. IMMessageCustomData.getGreetingContent
     * returns it when case 6 is not the current content.
     */
    private static final LitoImMessage$GreetingContent DEFAULT_INSTANCE = new LitoImMessage$GreetingContent();
    private int count_;
    private long resourceId_;
    private String text_ = "";
    private String resourceUrl_ = "";

    public void setResourceId(long value) {
        resourceId_ = value;
    }

    public static LitoImMessage$GreetingContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GreetingContentBuilder newBuilder() {
        return (GreetingContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public int getCount() {
        return count_;
    }

    public long getResourceId() {
        return resourceId_;
    }

    public String getResourceUrl() {
        return resourceUrl_;
    }

    public String getText() {
        return text_;
    }

    public void setCount(int value) {
        count_ = value;
    }

    public void setResourceUrl(String str) {
        // getClass() rejects null before the write, keeping resourceUrl_ non-null like the other
        // string fields.
        str.getClass();
        resourceUrl_ = str;
    }

    public void setText(String str) {
        // Same null rejection as setResourceUrl. The text_ field keeps its previous value if the
        // call throws.
        str.getClass();
        text_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // 3 gives a new empty greeting, 4 a GreetingContentBuilder on DEFAULT_INSTANCE, 5
        // DEFAULT_INSTANCE, and 6 the shared parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array order text_, count_, resourceId_, resourceUrl_ follows TEXT (1), COUNT
                // (2), RESOURCE_ID (3), RESOURCE_URL (4). Each name must equal a declared field.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\004\003\002\004\u0208", new Object[] {
                                "text_", "count_", "resourceId_", "resourceUrl_"
                        });
            case 3:
                return new LitoImMessage$GreetingContent();
            case 4:
                return new GreetingContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy parser creation. The recheck inside the class lock stops two racing threads
                // from both building one.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$GreetingContent.class) {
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
        // Registers the instance built by the field initializer, which has already run at this
        // point of class initialization.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$GreetingContent.class, DEFAULT_INSTANCE);
    }
}
