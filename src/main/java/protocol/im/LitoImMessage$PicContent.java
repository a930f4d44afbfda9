/*
 * Picture content: url and thumbnail url strings plus integer width and height.
 * IMMessageCustomData.getPicContent returns it for case 2 and this class's default instance
 * otherwise. Each setter overwrites one field, and the string setters throw NullPointerException
 * on null. dynamicMethod supplies the schema, instances, a PicContentBuilder, the default instance
 * and a lazily built parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import unnamed.PicContentBuilder;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$PicContent extends ParentSerializerConfig {
    public static final int HEIGHT_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    public static final int THUMBNAIL_URL_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 3;
    /**
     * Returned by IMMessageCustomData whenever the picture case is not current, so all of its
     * values read as 0 or empty.
     */
    private static final LitoImMessage$PicContent DEFAULT_INSTANCE = new LitoImMessage$PicContent();
    private int height_;
    private int width_;
    private String url_ = "";
    private String thumbnailUrl_ = "";

    public static LitoImMessage$PicContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getHeight() {
        return height_;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl_;
    }

    public String getUrl() {
        return url_;
    }

    public int getWidth() {
        return width_;
    }

    public void setHeight(int value) {
        height_ = value;
    }

    public void setThumbnailUrl(String str) {
        // getClass() rejects null before the write, so thumbnailUrl_ is never null.
        str.getClass();
        thumbnailUrl_ = str;
    }

    public void setUrl(String str) {
        // Same null rejection as the thumbnail setter, keeping url_ non-null.
        str.getClass();
        url_ = str;
    }

    public void setWidth(int value) {
        width_ = value;
    }

    public static PicContentBuilder newBuilder() {
        return (PicContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // 3 makes an empty picture, 4 a PicContentBuilder over DEFAULT_INSTANCE, 5
        // DEFAULT_INSTANCE, and 6 the shared parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Order url_, thumbnailUrl_, width_, height_ follows URL (1), THUMBNAIL_URL (2),
                // WIDTH (3), HEIGHT (4). The names must match the fields exactly.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\u0208\002\u0208\003\004\004\004", new Object[] {
                                "url_", "thumbnailUrl_", "width_", "height_"
                        });
            case 3:
                return new LitoImMessage$PicContent();
            case 4:
                return new PicContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy, double-checked creation of a single parser for all threads.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$PicContent.class) {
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
        // Registers the initialized DEFAULT_INSTANCE once at class load.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$PicContent.class, DEFAULT_INSTANCE);
    }
}
