/*
 * System notification content: title, content, route and outside-text strings, plus the lists
 * imageUrl_, buttons_ and images_. The string setters reject null. Buttons and images are added
 * through addAll methods that copy a read-only list before appending. All three list fields start
 * as the same empty list object. dynamicMethod supplies the schema, instances, builder, default
 * instance and parser, and the static block sets TITLE_FIELD_NUMBER and creates DEFAULT_INSTANCE.
 */
package protocol.im;

import java.util.ArrayList;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializer;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;
import unnamed.SystemNotificationContentBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$SystemNotificationContent extends ParentSerializerConfig {
    public static final int BUTTONS_FIELD_NUMBER = 5;
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int IMAGES_FIELD_NUMBER = 6;
    public static final int IMAGE_URL_FIELD_NUMBER = 3;
    public static final int OUTSIDETEXT_FIELD_NUMBER = 7;
    private static volatile Parser PARSER;
    public static final int ROUTE_FIELD_NUMBER = 4;
    /**
     * Blank final assigned 1 in the static block at the end of the class.
     */
    public static final int TITLE_FIELD_NUMBER;
    /**
     * Assigned in the static block. Even though that block appears after dynamicMethod, it runs at
     * class load before any instance is handed out.
     */
    private static final LitoImMessage$SystemNotificationContent DEFAULT_INSTANCE;
    private String title_ = "";
    private String content_ = "";
    /**
     * Starts as the empty list returned by emptyProtobufList. The two lists below reuse this same
     * object.
     */
    private ProtobufList imageUrl_ = emptyProtobufList();
    private String route_ = "";
    /**
     * buttons_ and images_ begin as the very list imageUrl_ holds. addAllButtons and addAllImages
     * copy a non-modifiable list before appending, so each list becomes its own object on its
     * first write.
     */
    private ProtobufList buttons_ = imageUrl_;
    private ProtobufList images_ = imageUrl_;
    private String outsidetext_ = "";

    public void setContent(String str) {
        // getClass() throws on null before content_ is written.
        str.getClass();
        content_ = str;
    }

    public void setOutsidetext(String str) {
        str.getClass();
        outsidetext_ = str;
    }

    public void setRoute(String str) {
        str.getClass();
        route_ = str;
    }

    public void setTitle(String str) {
        str.getClass();
        title_ = str;
    }

    public ProtobufList getButtonsList() {
        return buttons_;
    }

    public String getContent() {
        return content_;
    }

    public ProtobufList getImageUrlList() {
        return imageUrl_;
    }

    public int getImagesCount() {
        // Size of whichever list images_ holds now, which is 0 until addAllImages has added
        // elements.
        return images_.size();
    }

    public ProtobufList getImagesList() {
        return images_;
    }

    public String getOutsidetext() {
        return outsidetext_;
    }

    public String getRoute() {
        return route_;
    }

    public String getTitle() {
        return title_;
    }

    public static SystemNotificationContentBuilder newBuilder() {
        return (SystemNotificationContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LitoImMessage$SystemNotificationContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public void addAllButtons(ArrayList list) {
        ProtobufList randomAccessList = buttons_;
        // Copies a non-modifiable list with twice its size as capacity: 2 buttons give room for 4,
        // and the empty start gives 0. The result is stored back before ParentSerializer.addAll
        // receives it.
        if (!randomAccessList.isModifiable()) {
            randomAccessList = randomAccessList.mutableCopyWithCapacity(randomAccessList.size() * 2);
            buttons_ = randomAccessList;
        }
        ParentSerializer.addAll(list, randomAccessList);
    }

    public void addAllImages(ArrayList list) {
        ProtobufList randomAccessList = images_;
        // Same copy-before-append step. Because images_ is reassigned, the list first shared with
        // imageUrl_ and buttons_ is not written.
        if (!randomAccessList.isModifiable()) {
            randomAccessList = randomAccessList.mutableCopyWithCapacity(randomAccessList.size() * 2);
            images_ = randomAccessList;
        }
        ParentSerializer.addAll(list, randomAccessList);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // buttons_ and images_ are each followed by their element class, while imageUrl_
                // is followed directly by route_. The order runs from TITLE (1) to OUTSIDETEXT
                // (7).
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\007\000\000\001\007\007\000\003\000\001\u0208\002\u0208\003\u021a\004\u0208\005\033\006\033\007\u0208", new Object[] {
                                "title_",
                                "content_",
                                "imageUrl_",
                                "route_",
                                "buttons_",
                                LitoImMessage$SystemNotificationButton.class,
                                "images_",
                                LitoImMessage$SystemNotificationImage.class,
                                "outsidetext_"
                        });
            case 3:
                return new LitoImMessage$SystemNotificationContent();
            case 4:
                return new SystemNotificationContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy parser creation with a recheck inside the lock, so one parser is shared.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$SystemNotificationContent.class) {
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
        // Field number first, then the instance, then its registration. This order keeps a null
        // default instance from being registered.
        TITLE_FIELD_NUMBER = 1;
        DEFAULT_INSTANCE = new LitoImMessage$SystemNotificationContent();
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$SystemNotificationContent.class, DEFAULT_INSTANCE);
    }
}
