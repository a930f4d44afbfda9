package protocol.im;

import java.util.ArrayList;

import unnamed.AbstractProtoList;
import unnamed.EmptyProtoList;
import unnamed.EnumOrdinals;
import unnamed.MessageParserImpl;
import unnamed.ParentSerializer;
import unnamed.ParentSerializerConfig;
import unnamed.ProtoParser;
import unnamed.RandomAccessList;
import unnamed.RawMessageInfo;
import unnamed.SystemNotificationContentBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$SystemNotificationContent extends ParentSerializerConfig {
    public static final int BUTTONS_FIELD_NUMBER = 5;
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int IMAGES_FIELD_NUMBER = 6;
    public static final int IMAGE_URL_FIELD_NUMBER = 3;
    public static final int OUTSIDETEXT_FIELD_NUMBER = 7;
    private static volatile ProtoParser PARSER;
    public static final int ROUTE_FIELD_NUMBER = 4;
    public static final int TITLE_FIELD_NUMBER;
    private static final LitoImMessage$SystemNotificationContent DEFAULT_INSTANCE;
    private String title_ = "";
    private String content_ = "";
    private RandomAccessList imageUrl_ = EmptyProtoList.EMPTY_LIST;
    private String route_ = "";
    private RandomAccessList buttons_ = imageUrl_;
    private RandomAccessList images_ = imageUrl_;
    private String outsidetext_ = "";

    public void setContent(String str) {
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

    public RandomAccessList getButtonsList() {
        return buttons_;
    }

    public String getContent() {
        return content_;
    }

    public RandomAccessList getImageUrlList() {
        return imageUrl_;
    }

    public int getImagesCount() {
        return images_.size();
    }

    public RandomAccessList getImagesList() {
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
        RandomAccessList randomAccessList = buttons_;
        if (!((AbstractProtoList) randomAccessList).isMutable) {
            randomAccessList = randomAccessList.sublistFrom(randomAccessList.size() * 2);
            buttons_ = randomAccessList;
        }
        ParentSerializer.addAll(list, randomAccessList);
    }

    public void addAllImages(ArrayList list) {
        RandomAccessList randomAccessList = images_;
        if (!((AbstractProtoList) randomAccessList).isMutable) {
            randomAccessList = randomAccessList.sublistFrom(randomAccessList.size() * 2);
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
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[] {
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
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$SystemNotificationContent.class) {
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

    static {
        TITLE_FIELD_NUMBER = 1;
        DEFAULT_INSTANCE = new LitoImMessage$SystemNotificationContent();
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$SystemNotificationContent.class, DEFAULT_INSTANCE);
    }
}
