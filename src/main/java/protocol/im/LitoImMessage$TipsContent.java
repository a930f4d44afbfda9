/*
 * Tips content: a text string, a route string and an i18NTexts_ map. MessageTip and
 * IMMessageCustomData case 8 carry it. The string setters reject null. The map starts as the
 * shared empty map and is replaced by a mutable copy on the first getI18NTexts call, while
 * getI18NTextsMap gives a read-only view. dynamicMethod supplies the schema, instances, a
 * TipsContentBuilder, the default instance and the parser.
 */
package protocol.im;

import java.util.Collections;
import java.util.Map;

import unnamed.EnumOrdinals;
import unnamed.I18NTextsMapEntry;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import unnamed.TipsContentBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$TipsContent extends ParentSerializerConfig {
    public static final int I18N_TEXTS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int ROUTE_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 1;
    private static final LitoImMessage$TipsContent DEFAULT_INSTANCE = new LitoImMessage$TipsContent();
    /**
     * Shared empty map at the start. getI18NTexts copies it before any write can reach it.
     */
    private MapFieldLite i18NTexts_ = MapFieldLite.emptyMapField();
    private String text_ = "";
    private String route_ = "";

    public void setRoute(String str) {
        // getClass() throws on null before route_ is assigned.
        str.getClass();
        route_ = str;
    }

    public void setText(String str) {
        // Same null rejection as setRoute, keeping text_ non-null.
        str.getClass();
        text_ = str;
    }

    public MapFieldLite getI18NTexts() {
        MapFieldLite protoMapField = i18NTexts_;
        // Despite the plain name, this returns the writable map. The first call stores a mutable
        // copy in i18NTexts_, and later calls return that same map, so edits persist in this
        // message.
        if (!protoMapField.isMutable()) {
            protoMapField = protoMapField.mutableCopy();
            i18NTexts_ = protoMapField;
        }
        return protoMapField;
    }

    public static LitoImMessage$TipsContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Map getI18NTextsMap() {
        // Read-only view over the current map object. A copy swapped in later by getI18NTexts is
        // not seen through an earlier view.
        return Collections.unmodifiableMap(i18NTexts_);
    }

    public String getRoute() {
        return route_;
    }

    public static TipsContentBuilder newBuilder() {
        return (TipsContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getText() {
        return text_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // text_ (1) and route_ (2), then i18NTexts_ (3) paired with
                // I18NTextsMapEntry.DEFAULT_ENTRY. The names must match the fields.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\001\000\000\001\u0208\002\u0208\003\062", new Object[] {
                                "text_", "route_", "i18NTexts_", I18NTextsMapEntry.DEFAULT_ENTRY
                        });
            case 3:
                return new LitoImMessage$TipsContent();
            case 4:
                return new TipsContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy parser shared by all threads.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$TipsContent.class) {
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
        // Registers DEFAULT_INSTANCE, which IMMessageCustomData and MessageTip return when no tips
        // are set.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$TipsContent.class, DEFAULT_INSTANCE);
    }
}
