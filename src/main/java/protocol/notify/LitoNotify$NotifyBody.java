/*
 * Holds a one-of message whose content_ is exactly one of five notification types, with
 * contentCase_ recording which one by its field number: 1 intimacy change, 2 coin change, 4 report
 * log, 5 task reward popup and 6 moment audit result, or 0 for none. Each setter stores its
 * message and overwrites the case number, so the last setter called wins and replaces any earlier
 * content. Each getter casts content_ only when the case matches and otherwise returns that type's
 * default instance. A dispatcher then routes the notification by calling the has methods.
 */
package protocol.notify;

import protocol.im.CoinChanged$CoinChangedNotification;
import protocol.im.LitoImIntimacy$IntimacyChanged;
import protocol.im.LitoMomentAuditResult$MomentAuditResult;
import protocol.im.LitoTaskCompleteReward$TaskCreditedRewardPopup;
import protocol.im.LitoUploadLog$ReportLogNotification;

import unnamed.EnumOrdinals;
import com.google.protobuf.Parser;
import unnamed.NotifyBodyBuilder;
import unnamed.ParentSerializerConfig;
import unnamed.UnsupportedMethods;

public final class LitoNotify$NotifyBody extends ParentSerializerConfig {
    private static final LitoNotify$NotifyBody DEFAULT_INSTANCE;
    /**
     * Untyped because it holds whichever of the five message classes the current contentCase_
     * names; the cast in each getter relies on the two fields being kept in step.
     */
    private Object content_;
    public static final int COIN_CHANGED_FIELD_NUMBER = 2;
    /**
     * Zero means no content is set, so every has method returns false and every getter returns a
     * default instance on a fresh object.
     */
    private int contentCase_ = 0;
    public static final int INTIMACY_CHANGED_FIELD_NUMBER = 1;
    public static final int MOMENT_AUDIT_RESULT_FIELD_NUMBER = 6;
    public static final int REPORT_LOG_FIELD_NUMBER = 4;
    public static final int TASK_CREDITED_REWARD_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;

    public static NotifyBodyBuilder newBuilder() {
        return (NotifyBodyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LitoNotify$NotifyBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasTaskCreditedRewardPopup() {
        return this.contentCase_ == 5;
    }

    /**
     * Replaces any previous content; for example, calling setReportLog and then setCoinChanged
     * leaves hasReportLog false and getReportLog returning the default report-log instance.
     */
    public final void setCoinChanged(CoinChanged$CoinChangedNotification content) {
        this.content_ = content;
        this.contentCase_ = 2;
    }

    public final void setIntimacyChanged(LitoImIntimacy$IntimacyChanged content) {
        this.content_ = content;
        this.contentCase_ = 1;
    }

    public final void setMomentAuditResult(LitoMomentAuditResult$MomentAuditResult content) {
        this.content_ = content;
        this.contentCase_ = 6;
    }

    public final void setReportLog(LitoUploadLog$ReportLogNotification content) {
        this.content_ = content;
        this.contentCase_ = 4;
    }

    public final void setTaskCreditedRewardPopup(LitoTaskCompleteReward$TaskCreditedRewardPopup content) {
        this.content_ = content;
        this.contentCase_ = 5;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (EnumOrdinals.ordinalOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "\000\005\001\000\001\006\005\000\000\000\001\074\000\002\074\000\004\074\000\005\074\000\006\074\000";
                // content_ and contentCase_ are named first, followed by the five content classes
                // in ascending field-number order (1, 2, 4, 5, 6), the same order the setters use
                // for their case numbers.
                Object[] objects = new Object[]{"content_", "contentCase_", LitoImIntimacy$IntimacyChanged.class, CoinChanged$CoinChangedNotification.class, LitoUploadLog$ReportLogNotification.class, LitoTaskCompleteReward$TaskCreditedRewardPopup.class, LitoMomentAuditResult$MomentAuditResult.class};
                LitoNotify$NotifyBody instance = DEFAULT_INSTANCE;
                return newMessageInfo(instance, info, objects);
            case 3:
                return new LitoNotify$NotifyBody();
            case 4:
                return new NotifyBodyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                } else {
                    Parser created;
                    synchronized (LitoNotify$NotifyBody.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
            default:
                break;
        }
        UnsupportedMethods.throwUnsupported();
        return null;
    }

    public final CoinChanged$CoinChangedNotification getCoinChanged() {
        // The case check is what keeps the cast safe: content_ is cast to this type only when
        // contentCase_ is 2.
        if (this.contentCase_ == 2) {
            CoinChanged$CoinChangedNotification content = (CoinChanged$CoinChangedNotification) this.content_;
            return content;
        } else {
            return CoinChanged$CoinChangedNotification.getDefaultInstance();
        }
    }

    public final LitoImIntimacy$IntimacyChanged getIntimacyChanged() {
        if (this.contentCase_ == 1) {
            LitoImIntimacy$IntimacyChanged content = (LitoImIntimacy$IntimacyChanged) this.content_;
            return content;
        } else {
            return LitoImIntimacy$IntimacyChanged.getDefaultInstance();
        }
    }

    public final LitoMomentAuditResult$MomentAuditResult getMomentAuditResult() {
        if (this.contentCase_ == 6) {
            LitoMomentAuditResult$MomentAuditResult content = (LitoMomentAuditResult$MomentAuditResult) this.content_;
            return content;
        } else {
            return LitoMomentAuditResult$MomentAuditResult.getDefaultInstance();
        }
    }

    public final LitoUploadLog$ReportLogNotification getReportLog() {
        if (this.contentCase_ == 4) {
            LitoUploadLog$ReportLogNotification content = (LitoUploadLog$ReportLogNotification) this.content_;
            return content;
        } else {
            return LitoUploadLog$ReportLogNotification.getDefaultInstance();
        }
    }

    public final LitoTaskCompleteReward$TaskCreditedRewardPopup getTaskCreditedRewardPopup() {
        if (this.contentCase_ == 5) {
            LitoTaskCompleteReward$TaskCreditedRewardPopup content = (LitoTaskCompleteReward$TaskCreditedRewardPopup) this.content_;
            return content;
        } else {
            return LitoTaskCompleteReward$TaskCreditedRewardPopup.getDefaultInstance();
        }
    }

    public final boolean hasCoinChanged() {
        return this.contentCase_ == 2;
    }

    public final boolean hasIntimacyChanged() {
        return this.contentCase_ == 1;
    }

    public final boolean hasMomentAuditResult() {
        return this.contentCase_ == 6;
    }

    public final boolean hasReportLog() {
        return this.contentCase_ == 4;
    }

    public LitoNotify$NotifyBody() {
    }

    static {
        // Registers the default instance that every getter falls back to and that newBuilder
        // copies from.
        LitoNotify$NotifyBody result = new LitoNotify$NotifyBody();
        DEFAULT_INSTANCE = result;
        ParentSerializerConfig.registerDefaultInstance(LitoNotify$NotifyBody.class, result);
    }
}
