/*
 * Holds exactly one of several alternative contents in the pair content_ and contentCase_: a text
 * or notify string, or a picture, voice, emoji, gift, greeting, tips or system notification
 * message. Each setter stores its value in content_ and its field number in contentCase_,
 * replacing whatever was set before. Each getter returns content_ only when contentCase_ holds its
 * own number, and otherwise returns that type's default instance or an empty string.
 * getContentCase translates the stored number into a second numbering. dynamicMethod gives the
 * base class the schema for these members, instances, a builder, the default instance and the
 * parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.IMMessageCustomDataBuilder;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$IMMessageCustomData extends ParentSerializerConfig {
    public static final int EMOJI_CONTENT_FIELD_NUMBER = 4;
    public static final int GIFT_CONTENT_FIELD_NUMBER = 5;
    public static final int GREETING_CONTENT_FIELD_NUMBER = 6;
    public static final int NOTIFY_FIELD_NUMBER = 10;
    private static volatile Parser PARSER;
    public static final int PIC_CONTENT_FIELD_NUMBER = 2;
    public static final int SYSTEM_NOTIFICATION_CONTENT_FIELD_NUMBER = 9;
    /**
     * Blank final assigned 1 in the static block before DEFAULT_INSTANCE is created.
     */
    public static final int TEXT_FIELD_NUMBER;
    public static final int TIPS_CONTENT_FIELD_NUMBER = 8;
    public static final int VOICE_CONTENT_FIELD_NUMBER = 3;
    private static final LitoImMessage$IMMessageCustomData DEFAULT_INSTANCE;
    /**
     * Holds a String for cases 1 and 10 and a message object for the other cases. Its type is
     * meaningful only together with contentCase_.
     */
    private Object content_;
    /**
     * Zero means nothing is set. Otherwise it holds the field number of the member now in
     * content_, for example 5 after setGiftContent.
     */
    private int contentCase_ = 0;

    static {
        TEXT_FIELD_NUMBER = 1;
        DEFAULT_INSTANCE = new LitoImMessage$IMMessageCustomData();
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$IMMessageCustomData.class, DEFAULT_INSTANCE);
    }

    public void setPicContent(LitoImMessage$PicContent litoImMessage$PicContent) {
        // Overwrites any previous member. If a text was set earlier, it is dropped and getText
        // then returns the empty string.
        content_ = litoImMessage$PicContent;
        contentCase_ = 2;
    }

    public static IMMessageCustomDataBuilder newBuilder() {
        return (IMMessageCustomDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LitoImMessage$IMMessageCustomData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public LitoImMessage$VoiceContent getVoiceContent() {
        // The case check guards the cast. When another member is set, for example case 2, this
        // returns the default VoiceContent rather than the picture.
        return contentCase_ == 3
                ? (LitoImMessage$VoiceContent) content_ : LitoImMessage$VoiceContent.getDefaultInstance();
    }

    public void setEmojiContent(LitoImMessage$EmojiContent litoImMessage$EmojiContent) {
        // Replaces the current member with the emoji and sets case 4. getEmojiContent is the
        // matching reader.
        content_ = litoImMessage$EmojiContent;
        contentCase_ = 4;
    }

    public void setGiftContent(LitoImMessage$GiftContent litoImMessage$GiftContent) {
        // Case 5 now selects the gift. Any earlier content is no longer reachable through its
        // getter.
        content_ = litoImMessage$GiftContent;
        contentCase_ = 5;
    }

    public void setGreetingContent(LitoImMessage$GreetingContent litoImMessage$GreetingContent) {
        // Stores the greeting under case 6, displacing whichever member was set.
        content_ = litoImMessage$GreetingContent;
        contentCase_ = 6;
    }

    public void setNotify(String str) {
        // The case is written first, then the content. A String stored under case 10 is what
        // getNotify reads back.
        contentCase_ = 10;
        content_ = str;
    }

    // Maps the stored field number of the set content to the content case value
    public int getContentCase() {
        // Examples: a stored 8 returns 7, 10 returns 9, nothing set (0) returns 10, and a number
        // without a case, such as 7, returns 0.
        switch (contentCase_) {
            case 0:
                return 10;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            default:
                return 0;
        }
    }

    public LitoImMessage$EmojiContent getEmojiContent() {
        return contentCase_ == 4
                ? (LitoImMessage$EmojiContent) content_ : LitoImMessage$EmojiContent.getDefaultInstance();
    }

    public LitoImMessage$GiftContent getGiftContent() {
        return contentCase_ == 5
                ? (LitoImMessage$GiftContent) content_ : LitoImMessage$GiftContent.getDefaultInstance();
    }

    public LitoImMessage$GreetingContent getGreetingContent() {
        return contentCase_ == 6
                ? (LitoImMessage$GreetingContent) content_ : LitoImMessage$GreetingContent.getDefaultInstance();
    }

    public String getNotify() {
        // Returns the empty string unless case 10 is current, so a text held under case 1 never
        // shows through here.
        return contentCase_ == 10 ? (String) content_ : "";
    }

    public LitoImMessage$PicContent getPicContent() {
        return contentCase_ == 2
                ? (LitoImMessage$PicContent) content_ : LitoImMessage$PicContent.getDefaultInstance();
    }

    public LitoImMessage$SystemNotificationContent getSystemNotificationContent() {
        return contentCase_ == 9
                ? (LitoImMessage$SystemNotificationContent) content_
                : LitoImMessage$SystemNotificationContent.getDefaultInstance();
    }

    public String getText() {
        // Returns "" unless case 1 is current, even when content_ holds a notify string under case
        // 10.
        return contentCase_ == 1 ? (String) content_ : "";
    }

    public void setText(String str) {
        // Null is rejected before either field changes, so a failed call leaves the previous
        // member intact.
        str.getClass();
        contentCase_ = 1;
        content_ = str;
    }

    public LitoImMessage$TipsContent getTipsContent() {
        // Case 8 is the tips member. Any other case yields the default TipsContent.
        return contentCase_ == 8
                ? (LitoImMessage$TipsContent) content_ : LitoImMessage$TipsContent.getDefaultInstance();
    }

    public void setSystemNotificationContent(LitoImMessage$SystemNotificationContent litoImMessage$SystemNotificationContent) {
        // Case 9 stores the system notification, replacing the prior member.
        content_ = litoImMessage$SystemNotificationContent;
        contentCase_ = 9;
    }

    public void setTipsContent(LitoImMessage$TipsContent litoImMessage$TipsContent) {
        content_ = litoImMessage$TipsContent;
        contentCase_ = 8;
    }

    public void setVoiceContent(LitoImMessage$VoiceContent litoImMessage$VoiceContent) {
        content_ = litoImMessage$VoiceContent;
        contentCase_ = 3;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // After content_ and contentCase_, the array lists the member message classes in
                // field-number order: PicContent 2, VoiceContent 3, EmojiContent 4, GiftContent 5,
                // GreetingContent 6, TipsContent 8 and SystemNotificationContent 9. The string
                // members 1 and 10 have no class entry.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\011\001\000\001\012\011\000\000\000\001\u023b\000\002\074\000\003\074\000\004\074\000\005\074\000\006\074\000\010\074\000\011\074\000\012\u023b\000", new Object[] {
                                "content_",
                                "contentCase_",
                                LitoImMessage$PicContent.class,
                                LitoImMessage$VoiceContent.class,
                                LitoImMessage$EmojiContent.class,
                                LitoImMessage$GiftContent.class,
                                LitoImMessage$GreetingContent.class,
                                LitoImMessage$TipsContent.class,
                                LitoImMessage$SystemNotificationContent.class
                        });
            case 3:
                return new LitoImMessage$IMMessageCustomData();
            case 4:
                return new IMMessageCustomDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local read avoids a second volatile access. The recheck in the lock keeps
                // parser creation to one thread.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$IMMessageCustomData.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Ordinals other than 0 to 6 are passed to UnsupportedMethods.throwUnsupported.
                // The return is there for the compiler.
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }
}
