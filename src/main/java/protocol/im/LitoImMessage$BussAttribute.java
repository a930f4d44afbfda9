/*
 * Protobuf-lite message object for the business attributes of an IM message: payment status,
 * revenue type, several amounts, payer and payee mid values, an expiry, quick-reply and
 * submessage-type numbers, a notification policy, tips, income time gradients, and the ext and
 * clientCtx maps. Scalar setters write their field directly. The enum setters store the enum's
 * number, and the enum getters map it back, giving UNRECOGNIZED for numbers outside their switch.
 * Lists and maps start as shared empty instances and are replaced by writable copies on first
 * write. dynamicMethod answers the base class's requests for schema, instances, builder, default
 * instance and parser, and the static block creates and registers DEFAULT_INSTANCE.
 */
package protocol.im;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import unnamed.BussAttributeBuilder;
import unnamed.BussMessageStatus;
import unnamed.ClientCtxMapEntry;
import unnamed.EnumOrdinals;
import unnamed.ExtMapEntry;
import unnamed.ParentSerializer;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;
import unnamed.BussRevenueType;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$BussAttribute extends ParentSerializerConfig {
    public static final int CLIENT_CTX_FIELD_NUMBER = 16;
    public static final int EXPIRE_AT_FIELD_NUMBER = 6;
    public static final int EXT_FIELD_NUMBER = 14;
    public static final int INCOME_AMOUNT_ACTUAL_FIELD_NUMBER = 7;
    public static final int INCOME_AMOUNT_LOGIC_FIELD_NUMBER = 4;
    public static final int INCOME_AMOUNT_SHOW_FIELD_NUMBER = 13;
    public static final int INCOME_TIME_GRADIENTS_FIELD_NUMBER = 5;
    public static final int IS_QUICK_REPLY_FIELD_NUMBER = 10;
    public static final int NOTIFICATION_POLICY_FIELD_NUMBER = 12;
    public static final int PAID_AMOUNT_FIELD_NUMBER = 3;
    /**
     * Left null until dynamicMethod ordinal 6 first asks for it. It is volatile so a parser
     * published by one thread is seen fully built by every other thread.
     */
    private static volatile Parser PARSER;
    public static final int PAYEE_MID_FIELD_NUMBER = 9;
    public static final int PAYER_MID_FIELD_NUMBER = 8;
    /**
     * Blank final that is given the value 1 in the static block before DEFAULT_INSTANCE is built.
     * Every other field number here is an inline constant.
     */
    public static final int REVENUE_TYPE_FIELD_NUMBER;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int SUBMESSAGETYPE_FIELD_NUMBER = 11;
    public static final int TIPS_FIELD_NUMBER = 15;
    /**
     * Built and registered in the static block. IMMessageData.getBussAttribute returns this shared
     * object in place of a null field, so nothing may write to it.
     */
    private static final LitoImMessage$BussAttribute DEFAULT_INSTANCE;
    /**
     * Only bit 1 is used. setNotificationPolicy sets it and hasNotificationPolicy reads it, so a
     * policy that was set can be told apart from the default one the getter substitutes.
     */
    private int bitField0_;
    private long expireAt_;
    private long incomeAmountActual_;
    private long incomeAmountLogic_;
    private int isQuickReply_;
    private LitoImMessage$MessageNotificationPolicy notificationPolicy_;
    private long paidAmount_;
    private long payeeMid_;
    private long payerMid_;
    private int revenueType_;
    private int status_;
    private int submessagetype_;
    private MapFieldLite ext_;
    /**
     * ext_ is assigned first, and clientCtx_ then receives the same empty map object. Writes never
     * reach that shared object, because getMutableExt and getMutableClientCtx each swap an
     * immutable map for their own mutable copy before returning it.
     */
    private MapFieldLite clientCtx_ = ext_ = MapFieldLite.emptyMapField();
    private ProtobufList incomeTimeGradients_;
    private String incomeAmountShow_;
    private ProtobufList tips_;

    public LitoImMessage$BussAttribute() {
        // incomeTimeGradients_ and tips_ start as one and the same empty list. Each addAll method
        // copies a non-modifiable list before appending, so filling one list never changes the
        // other. incomeAmountShow_ starts empty so its getter never returns null.
        ProtobufList emptyList = (ProtobufList) (incomeTimeGradients_ = emptyProtobufList());
        incomeAmountShow_ = "";
        tips_ = emptyList;
    }

    public void setIncomeAmountLogic(long value) {
        incomeAmountLogic_ = value;
    }

    public ProtobufList getIncomeTimeGradientsList() {
        return incomeTimeGradients_;
    }

    public void setPaidAmount(long value) {
        paidAmount_ = value;
    }

    /**
     * Stores the enum's wire number. A null argument throws NullPointerException from getNumber
     * before status_ changes.
     */
    public void setStatus(BussMessageStatus bussMessageStatus) {
        status_ = bussMessageStatus.getNumber();
    }

    public static BussAttributeBuilder newBuilder() {
        // The cast matches the BussAttributeBuilder type that dynamicMethod creates for ordinal 4
        // over DEFAULT_INSTANCE.
        return (BussAttributeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LitoImMessage$BussAttribute getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getClientCtxCount() {
        return clientCtx_.size();
    }

    public long getExpireAt() {
        return expireAt_;
    }

    /**
     * Returns a read-only view of whatever map ext_ holds at call time. If getMutableExt later
     * swaps in a copy, a view taken earlier still shows the old map.
     */
    public Map getExtMap() {
        return Collections.unmodifiableMap(ext_);
    }

    public long getIncomeAmountActual() {
        return incomeAmountActual_;
    }

    public long getIncomeAmountLogic() {
        return incomeAmountLogic_;
    }

    public String getIncomeAmountShow() {
        return incomeAmountShow_;
    }

    public int getIsQuickReply() {
        return isQuickReply_;
    }

    public LitoImMessage$MessageNotificationPolicy getNotificationPolicy() {
        // A notificationPolicy_ that is still null yields the shared default policy, so callers
        // never receive null. Only hasNotificationPolicy distinguishes unset from default.
        LitoImMessage$MessageNotificationPolicy messageNotificationPolicy = notificationPolicy_;
        return messageNotificationPolicy == null
                ? LitoImMessage$MessageNotificationPolicy.getDefaultInstance() : messageNotificationPolicy;
    }

    public long getPaidAmount() {
        return paidAmount_;
    }

    public long getPayeeMid() {
        return payeeMid_;
    }

    public long getPayerMid() {
        return payerMid_;
    }

    public BussRevenueType getRevenueType() {
        BussRevenueType revenueType;
        // Maps the stored number back to the enum. 0 gives REVENUE_TYPE_FREE and 1 gives
        // REVENUE_TYPE_PAID; any other value, such as 5, falls to the default branch and is
        // returned as UNRECOGNIZED, never null.
        switch (revenueType_) {
            case 0:
                revenueType = BussRevenueType.REVENUE_TYPE_FREE;
                break;
            case 1:
                revenueType = BussRevenueType.REVENUE_TYPE_PAID;
                break;
            default:
                revenueType = null;
                break;
        }
        return revenueType == null ? BussRevenueType.UNRECOGNIZED : revenueType;
    }

    public BussMessageStatus getStatus() {
        BussMessageStatus bussMessageStatus;
        // Cases cover the numbers 0 through 4. For example, a stored 7 reaches the default branch
        // and is reported as UNRECOGNIZED.
        switch (status_) {
            case 0:
                bussMessageStatus = BussMessageStatus.BUSS_MESSAGE_STATUS_UNKNOWN;
                break;
            case 1:
                bussMessageStatus = BussMessageStatus.BUSS_MESSAGE_STATUS_PAID;
                break;
            case 2:
                bussMessageStatus = BussMessageStatus.BUSS_MESSAGE_STATUS_SETTLED;
                break;
            case 3:
                bussMessageStatus = BussMessageStatus.BUSS_MESSAGE_STATUS_EXPIRED;
                break;
            case 4:
                bussMessageStatus = BussMessageStatus.BUSS_MESSAGE_STATUS_REFUNDED;
                break;
            default:
                bussMessageStatus = null;
                break;
        }
        return bussMessageStatus == null ? BussMessageStatus.UNRECOGNIZED : bussMessageStatus;
    }

    public int getSubmessagetype() {
        return submessagetype_;
    }

    public ProtobufList getTipsList() {
        return tips_;
    }

    public boolean hasNotificationPolicy() {
        return (bitField0_ & 1) != 0;
    }

    public MapFieldLite getMutableClientCtx() {
        MapFieldLite protoMapField = clientCtx_;
        // Copy-on-write: the first call replaces the immutable starting map with a mutable copy
        // stored back into clientCtx_. Later calls return that same map, so edits made through it
        // become part of this message.
        if (!protoMapField.isMutable()) {
            protoMapField = protoMapField.mutableCopy();
            clientCtx_ = protoMapField;
        }
        return protoMapField;
    }

    public MapFieldLite getMutableExt() {
        MapFieldLite protoMapField = ext_;
        // Same copy-on-write step as for clientCtx_. The copy is stored in ext_, so later calls
        // and getExtMap see the edits.
        if (!protoMapField.isMutable()) {
            protoMapField = protoMapField.mutableCopy();
            ext_ = protoMapField;
        }
        return protoMapField;
    }

    public void setExpireAt(long value) {
        expireAt_ = value;
    }

    public void setIncomeAmountActual(long value) {
        incomeAmountActual_ = value;
    }

    public void setIncomeAmountShow(String str) {
        // getClass() throws NullPointerException on a null argument before the assignment, so
        // incomeAmountShow_ stays non-null.
        str.getClass();
        incomeAmountShow_ = str;
    }

    public void setIsQuickReply(int value) {
        isQuickReply_ = value;
    }

    public void setNotificationPolicy(LitoImMessage$MessageNotificationPolicy messageNotificationPolicy) {
        notificationPolicy_ = messageNotificationPolicy;
        // Besides storing the reference, this sets bit 1 of bitField0_ so hasNotificationPolicy
        // turns true.
        bitField0_ |= 1;
    }

    public void setPayeeMid(long value) {
        payeeMid_ = value;
    }

    public void setPayerMid(long value) {
        payerMid_ = value;
    }

    public void setRevenueType(BussRevenueType revenueType) {
        // Like setStatus, this stores getNumber(). A null argument throws NullPointerException and
        // leaves revenueType_ as it was.
        revenueType_ = revenueType.getNumber();
    }

    public void setSubmessagetype(int value) {
        submessagetype_ = value;
    }

    public void addAllIncomeTimeGradients(ArrayList list) {
        ProtobufList randomAccessList = incomeTimeGradients_;
        // A non-modifiable list is replaced by a modifiable copy with room for twice its current
        // size: 3 elements give capacity 6, and the empty starting list gives 0. The argument and
        // the now-writable list are then passed to ParentSerializer.addAll.
        if (!randomAccessList.isModifiable()) {
            randomAccessList = randomAccessList.mutableCopyWithCapacity(randomAccessList.size() * 2);
            incomeTimeGradients_ = randomAccessList;
        }
        ParentSerializer.addAll(list, randomAccessList);
    }

    public void addAllTips(ArrayList list) {
        ProtobufList randomAccessList = tips_;
        // Same copy-before-append step as for the gradients. tips_ is reassigned, so the list
        // shared with incomeTimeGradients_ is never written.
        if (!randomAccessList.isModifiable()) {
            randomAccessList = randomAccessList.mutableCopyWithCapacity(randomAccessList.size() * 2);
            tips_ = randomAccessList;
        }
        ParentSerializer.addAll(list, randomAccessList);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The ordinal from EnumOrdinals.ordinalOf selects the answer: 0 returns the byte 1, 1
        // returns null, 2 the schema, 3 a new empty message, 4 a builder over DEFAULT_INSTANCE, 5
        // DEFAULT_INSTANCE itself, and 6 the shared parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array holds this class's field names, each list or map followed by its
                // element class or map default entry. Protobuf-lite finds fields by these names,
                // so renaming a field, or reordering this array without the descriptor string,
                // breaks parsing and serialization.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\020\000\001\001\020\020\002\002\000\001\014\002\014\003\002\004\002\005\033\006\002\007\002\010\002\011\002\012\004\013\004\014\u1009\000\015\u0208\016\062\017\033\020\062", new Object[] {
                                "bitField0_",
                                "revenueType_",
                                "status_",
                                "paidAmount_",
                                "incomeAmountLogic_",
                                "incomeTimeGradients_",
                                LitoImMessage$IncomeTimeGradient.class,
                                "expireAt_",
                                "incomeAmountActual_",
                                "payerMid_",
                                "payeeMid_",
                                "isQuickReply_",
                                "submessagetype_",
                                "notificationPolicy_",
                                "incomeAmountShow_",
                                "ext_",
                                ExtMapEntry.DEFAULT_ENTRY,
                                "tips_",
                                LitoImMessage$MessageTip.class,
                                "clientCtx_",
                                ClientCtxMapEntry.DEFAULT_ENTRY
                        });
            case 3:
                return new LitoImMessage$BussAttribute();
            case 4:
                return new BussAttributeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation. The local copy avoids a second volatile read once
                // PARSER is set, and the recheck inside the class lock keeps racing threads from
                // each creating a parser.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$BussAttribute.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Any other ordinal goes to UnsupportedMethods.throwUnsupported. The return after
                // it is there so the method compiles.
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }

    static {
        // Runs once at class load. The field number is set, DEFAULT_INSTANCE is built, and only
        // then is it registered; registering earlier would pass null to registerDefaultInstance.
        REVENUE_TYPE_FIELD_NUMBER = 1;
        DEFAULT_INSTANCE = new LitoImMessage$BussAttribute();
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$BussAttribute.class, DEFAULT_INSTANCE);
    }
}
