package unnamed;

import java.util.Objects;

import protocol.im.LitoImIntimacy$IntimacyChanged;
import protocol.notify.LitoNotify$Notify;

/**
 * Turns a Base64 text payload into an ImNotify: the text is decoded to bytes, parsed as a protobuf
 * Notify, and each optional body section is mapped to its own model or left null. serializer hands
 * out the shared ImNotifySerializer.
 */
public final class NotifyCodec {
    public final kotlinx.serialization.KSerializer serializer() {
        return ImNotifySerializer.INSTANCE;
    }

    public static ImNotify parseNotify(String str) {
        ImTaskCompleteReward imTaskCompleteReward;
        ImMomentAuditResult imMomentAuditResult;
        // A null input throws NullPointerException here; malformed Base64 or protobuf bytes fail
        // in the decode or parse calls and nothing is returned.
        str.getClass();
        LitoNotify$Notify parseFrom = LitoNotify$Notify.parseFrom(kotlin.io.encoding.Base64.Default.decode(str, 0, str.length()));
        String seqid = parseFrom.getSeqid();
        seqid.getClass();
        // The body stays null when the message has no body, giving an ImNotify with just the
        // sequence id.
        ImNotifyBody imNotifyBody = null;
        if (parseFrom.hasBody()) {
            ImIntimacy imIntimacy;
            if (parseFrom.getBody().hasIntimacyChanged()) {
                LitoImIntimacy$IntimacyChanged intimacyChanged = parseFrom.getBody().getIntimacyChanged();
                long targetMid = intimacyChanged.getTargetMid();
                long intimacy = intimacyChanged.getIntimacy();
                // The display value goes through its string form before being parsed to double.
                double parseDouble = Double.parseDouble(String.valueOf(intimacyChanged.getIntimacyDisplay()));
                imIntimacy = new ImIntimacy(targetMid, intimacy, parseDouble);
                // Math.abs(x) <= Double.MAX_VALUE is false only for NaN and infinities, so a
                // non-finite display value drops the whole intimacy section, for example Infinity
                // yields null.
                if (!(Math.abs(parseDouble) <= Double.MAX_VALUE)) {
                    imIntimacy = null;
                }
            } else {
                imIntimacy = null;
            }
            // Coin changes map to ImMemberRef as the balance after the change plus the change
            // time.
            ImMemberRef imMemberRef = !parseFrom.getBody().hasCoinChanged() ? null : new ImMemberRef(parseFrom.getBody().getCoinChanged().getBalanceAfter(), parseFrom.getBody().getCoinChanged().getChangedTime());
            ImTagInfo imTagInfo;
            if (!parseFrom.getBody().hasReportLog()) {
                imTagInfo = null;
            } else {
                String text = parseFrom.getBody().getReportLog().getId();
                text.getClass();
                // Empty report ids and zero day counts become null: id "" with 3 days gives
                // ImTagInfo(3, null).
                String tagText = text.length() <= 0 ? null : text;
                int code = parseFrom.getBody().getReportLog().getDays();
                imTagInfo = new ImTagInfo(code == 0 ? null : Integer.valueOf(code), tagText);
            }
            if (!parseFrom.getBody().hasTaskCreditedRewardPopup()) {
                imTaskCompleteReward = null;
            } else {
                String firstTitle = parseFrom.getBody().getTaskCreditedRewardPopup().getFirstTitle();
                firstTitle.getClass();
                String firstSubtitle = parseFrom.getBody().getTaskCreditedRewardPopup().getFirstSubtitle();
                firstSubtitle.getClass();
                String firstIconUrl = parseFrom.getBody().getTaskCreditedRewardPopup().getFirstIconUrl();
                firstIconUrl.getClass();
                String firstButtonText = parseFrom.getBody().getTaskCreditedRewardPopup().getFirstButtonText();
                firstButtonText.getClass();
                String secondTitle = parseFrom.getBody().getTaskCreditedRewardPopup().getSecondTitle();
                secondTitle.getClass();
                // The second icon comes from the popup's plain icon URL field, not a
                // second-prefixed one.
                String secondIconUrl = parseFrom.getBody().getTaskCreditedRewardPopup().getIconUrl();
                secondIconUrl.getClass();
                String amountText = parseFrom.getBody().getTaskCreditedRewardPopup().getAmountText();
                amountText.getClass();
                String explanation = parseFrom.getBody().getTaskCreditedRewardPopup().getExplanation();
                explanation.getClass();
                String secondButtonText = parseFrom.getBody().getTaskCreditedRewardPopup().getSecondButtonText();
                secondButtonText.getClass();
                String router = parseFrom.getBody().getTaskCreditedRewardPopup().getRouter();
                router.getClass();
                long creditedTime = parseFrom.getBody().getTaskCreditedRewardPopup().getCreditedTime();
                String taskId = parseFrom.getBody().getTaskCreditedRewardPopup().getTaskId();
                taskId.getClass();
                // Every popup string is null-checked first, so a missing one throws instead of
                // producing a partial reward.
                imTaskCompleteReward = new ImTaskCompleteReward(firstTitle, firstSubtitle, firstIconUrl, firstButtonText, secondTitle, secondIconUrl, amountText, explanation, secondButtonText, router, creditedTime, taskId);
            }
            if (!parseFrom.getBody().hasMomentAuditResult()) {
                imMomentAuditResult = null;
            } else {
                // The model takes moment id, then status, then reason, which differs from the
                // order they are read here.
                int status = parseFrom.getBody().getMomentAuditResult().getStatus();
                String rejectReason = parseFrom.getBody().getMomentAuditResult().getRejectReason();
                long momentId = parseFrom.getBody().getMomentAuditResult().getMomentId();
                // A null rejectReason throws NullPointerException and aborts the whole parse.
                imMomentAuditResult = new ImMomentAuditResult(momentId, status, Objects.requireNonNull(rejectReason));
            }
            // The five sections are optional independently; any subset of them can be null.
            imNotifyBody = new ImNotifyBody(imMemberRef, imIntimacy, imTagInfo, imTaskCompleteReward, imMomentAuditResult);
        }
        return new ImNotify(seqid, imNotifyBody);
    }
}
