/*
 * Protobuf-lite message describing a gift. It holds an id, an image and a media url, a count,
 * order and line numbers, a names map, a combo sequence, a file type, a unit price, pay and income
 * amounts with their currency codes, and a show-income-diamond flag. Every setter overwrites a
 * single field, and the string setters reject null. Only showIncomeDiamond_ tracks presence,
 * through bitField0_. The giftNames_ map starts as a shared empty map and is copied on first
 * mutable access. dynamicMethod serves the schema, instances, GiftContentBuilder, the default
 * instance and a lazily built parser.
 */
package protocol.im;

import java.util.Collections;
import java.util.Map;

import unnamed.EnumOrdinals;
import unnamed.GiftContentBuilder;
import unnamed.GiftNamesMapEntry;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$GiftContent extends ParentSerializerConfig {
    public static final int COMBO_SEQ_FIELD_NUMBER = 9;
    public static final int COUNT_FIELD_NUMBER = 3;
    public static final int FILE_TYPE_FIELD_NUMBER = 10;
    public static final int GIFT_ID_FIELD_NUMBER = 1;
    public static final int GIFT_NAMES_FIELD_NUMBER = 7;
    public static final int IMAGE_URL_FIELD_NUMBER = 2;
    public static final int INCOME_AMOUNT_FIELD_NUMBER = 13;
    public static final int INCOME_CURRENCY_CODE_FIELD_NUMBER = 15;
    public static final int LINE_ID_FIELD_NUMBER = 6;
    public static final int MEDIA_URL_FIELD_NUMBER = 4;
    public static final int ORDER_NO_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int PAY_AMOUNT_FIELD_NUMBER = 12;
    public static final int PAY_CURRENCY_CODE_FIELD_NUMBER = 14;
    public static final int SHOW_INCOME_DIAMOND_FIELD_NUMBER = 16;
    public static final int UNIT_PRICE_FIELD_NUMBER = 11;
    /**
     * Created by the field initializer before the static registration block runs.
     * IMMessageCustomData.getGiftContent returns it when case 5 is not set.
     */
    private static final LitoImMessage$GiftContent DEFAULT_INSTANCE = new LitoImMessage$GiftContent();
    /**
     * Only bit 1 is used, set by setShowIncomeDiamond, which lets hasShowIncomeDiamond tell an
     * explicit false from a value never set.
     */
    private int bitField0_;
    private int comboSeq_;
    private int count_;
    private long giftId_;
    private long incomeAmount_;
    private int incomeCurrencyCode_;
    private long lineId_;
    private long orderNo_;
    private long payAmount_;
    private int payCurrencyCode_;
    private boolean showIncomeDiamond_;
    private long unitPrice_;
    /**
     * Starts as the shared empty map. Writes go through getMutableGiftNames, which copies it
     * first.
     */
    private MapFieldLite giftNames_ = MapFieldLite.emptyMapField();
    private String imageUrl_ = "";
    private String mediaUrl_ = "";
    private String fileType_ = "";

    public static LitoImMessage$GiftContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public void setGiftId(long value) {
        giftId_ = value;
    }

    public void setLineId(long value) {
        lineId_ = value;
    }

    public String getMediaUrl() {
        return mediaUrl_;
    }

    public void setMediaUrl(String str) {
        // Null is rejected by getClass() before the assignment, so mediaUrl_ is never null.
        str.getClass();
        mediaUrl_ = str;
    }

    public long getOrderNo() {
        return orderNo_;
    }

    public long getPayAmount() {
        return payAmount_;
    }

    public int getPayCurrencyCode() {
        return payCurrencyCode_;
    }

    public boolean getShowIncomeDiamond() {
        return showIncomeDiamond_;
    }

    public static GiftContentBuilder newBuilder() {
        return (GiftContentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public long getUnitPrice() {
        return unitPrice_;
    }

    public void setComboSeq(int value) {
        comboSeq_ = value;
    }

    public int getCount() {
        return count_;
    }

    public void setFileType(String str) {
        str.getClass();
        fileType_ = str;
    }

    public int getComboSeq() {
        return comboSeq_;
    }

    public String getFileType() {
        return fileType_;
    }

    public long getGiftId() {
        return giftId_;
    }

    public MapFieldLite getMutableGiftNames() {
        MapFieldLite protoMapField = giftNames_;
        // Copy-on-write: the first call stores a mutable copy in giftNames_, and later calls
        // return that same map, so edits through it stay in this message.
        if (!protoMapField.isMutable()) {
            protoMapField = protoMapField.mutableCopy();
            giftNames_ = protoMapField;
        }
        return protoMapField;
    }

    public Map getGiftNamesMap() {
        // Read-only view over the map held at call time. A later copy made by getMutableGiftNames
        // is not seen through a view taken earlier.
        return Collections.unmodifiableMap(giftNames_);
    }

    public String getImageUrl() {
        return imageUrl_;
    }

    public long getIncomeAmount() {
        return incomeAmount_;
    }

    public int getIncomeCurrencyCode() {
        return incomeCurrencyCode_;
    }

    public long getLineId() {
        return lineId_;
    }

    public void setIncomeAmount(long value) {
        incomeAmount_ = value;
    }

    public void setIncomeCurrencyCode(int value) {
        incomeCurrencyCode_ = value;
    }

    public void setCount(int value) {
        count_ = value;
    }

    public void setImageUrl(String str) {
        str.getClass();
        imageUrl_ = str;
    }

    public boolean hasShowIncomeDiamond() {
        // Example: after setShowIncomeDiamond(false) the bit is 1, so this returns true while
        // getShowIncomeDiamond returns false. On a new instance both return false.
        return (bitField0_ & 1) != 0;
    }

    public void setOrderNo(long value) {
        orderNo_ = value;
    }

    public void setPayAmount(long value) {
        payAmount_ = value;
    }

    public void setPayCurrencyCode(int value) {
        payCurrencyCode_ = value;
    }

    public void setShowIncomeDiamond(boolean z) {
        // The bit is set whatever z is, so presence is recorded even for a false value.
        bitField0_ |= 1;
        showIncomeDiamond_ = z;
    }

    public void setUnitPrice(long value) {
        unitPrice_ = value;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Ordinal 3 yields an empty GiftContent, 4 a GiftContentBuilder over DEFAULT_INSTANCE, 5
        // DEFAULT_INSTANCE, and 6 the lazily made parser; 0 and 1 return fixed values.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // After bitField0_ the names run in field-number order from GIFT_ID (1) to
                // SHOW_INCOME_DIAMOND (16). GiftNamesMapEntry.DEFAULT_ENTRY sits right after
                // giftNames_, and no constant exists for number 8. The names must match the
                // declared fields.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\017\000\001\001\020\017\001\000\000\001\002\002\u0208\003\004\004\u0208\005\002\006\002\007\062\011\004\012\u0208\013\002\014\002\015\002\016\004\017\004\020\u1007\000", new Object[] {
                                "bitField0_",
                                "giftId_",
                                "imageUrl_",
                                "count_",
                                "mediaUrl_",
                                "orderNo_",
                                "lineId_",
                                "giftNames_",
                                GiftNamesMapEntry.DEFAULT_ENTRY,
                                "comboSeq_",
                                "fileType_",
                                "unitPrice_",
                                "payAmount_",
                                "incomeAmount_",
                                "payCurrencyCode_",
                                "incomeCurrencyCode_",
                                "showIncomeDiamond_"
                        });
            case 3:
                return new LitoImMessage$GiftContent();
            case 4:
                return new GiftContentBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy saves a volatile read once set, and the recheck under the lock
                // yields one parser when threads race.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$GiftContent.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Any other ordinal is handed to UnsupportedMethods.throwUnsupported. The return
                // exists only so the method compiles.
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE has been initialized above, so a built instance is
        // registered.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$GiftContent.class, DEFAULT_INSTANCE);
    }
}
