package unnamed;

import java.util.Objects;

import protocol.im.LitoImIntimacy$IntimacyChanged;
import protocol.notify.LitoNotify$Notify;

public final class NotifyCodec {
    public final dt4 serializer() {
        return ImNotifySerializer.INSTANCE;
    }

    /**
     * Parses the decoded string as a Notify message. The body is null when absent, and each
     * optional part becomes null when its field is missing.
     */
    public static ImNotify parseNotify(String str) {
        ImTaskCompleteReward imTaskCompleteReward;
        ImMomentAuditResult imMomentAuditResult;
        str.getClass();
        LitoNotify$Notify parseFrom = LitoNotify$Notify.parseFrom(StringCodecs.decode(StringCodecs.DEFAULT, str, 0, 6));
        String seqid = parseFrom.getSeqid();
        seqid.getClass();
        ImNotifyBody imNotifyBody = null;
        if (parseFrom.hasBody()) {
            ImIntimacy imIntimacy;
            if (parseFrom.getBody().hasIntimacyChanged()) {
                LitoImIntimacy$IntimacyChanged intimacyChanged = parseFrom.getBody().getIntimacyChanged();
                long targetMid = intimacyChanged.getTargetMid();
                long intimacy = intimacyChanged.getIntimacy();
                // The display value is converted to text and back to a double.
                double parseDouble = Double.parseDouble(String.valueOf(intimacyChanged.getIntimacyDisplay()));
                imIntimacy = new ImIntimacy(targetMid, intimacy, parseDouble);
                // The negated comparison is also true for NaN and both infinities, so a non-finite
                // display value drops the whole intimacy entry.
                if (!(Math.abs(parseDouble) <= Double.MAX_VALUE)) {
                    imIntimacy = null;
                }
            } else {
                imIntimacy = null;
            }
            // A member ref is built only when the body carries one; otherwise it is null.
            ImMemberRef imMemberRef = !parseFrom.getBody().hasMemberRef() ? null : new ImMemberRef(parseFrom.getBody().getMemberRef().getMemberUid(), parseFrom.getBody().getMemberRef().getMemberGid());
            ImTagInfo imTagInfo;
            if (!parseFrom.getBody().hasTagInfo()) {
                imTagInfo = null;
            } else {
                String text = parseFrom.getBody().getTagInfo().getText();
                text.getClass();
                // Empty tag text becomes null, so "" and an absent text look the same downstream.
                String tagText = text.length() <= 0 ? null : text;
                int code = parseFrom.getBody().getTagInfo().getCode();
                // A code of 0 maps to null. For example, code 0 with text "" gives ImTagInfo(null,
                // null).
                imTagInfo = new ImTagInfo(code == 0 ? null : Integer.valueOf(code), tagText);
            }
            if (!parseFrom.getBody().hasTaskReward()) {
                imTaskCompleteReward = null;
            } else {
                String firstTitle = parseFrom.getBody().getTaskReward().getFirstTitle();
                firstTitle.getClass();
                String firstSubtitle = parseFrom.getBody().getTaskReward().getFirstSubtitle();
                firstSubtitle.getClass();
                String firstIconUrl = parseFrom.getBody().getTaskReward().getFirstIconUrl();
                firstIconUrl.getClass();
                String firstButtonText = parseFrom.getBody().getTaskReward().getFirstButtonText();
                firstButtonText.getClass();
                String secondTitle = parseFrom.getBody().getTaskReward().getSecondTitle();
                secondTitle.getClass();
                String secondIconUrl = parseFrom.getBody().getTaskReward().getSecondIconUrl();
                secondIconUrl.getClass();
                String amountText = parseFrom.getBody().getTaskReward().getAmountText();
                amountText.getClass();
                String explanation = parseFrom.getBody().getTaskReward().getExplanation();
                explanation.getClass();
                String secondButtonText = parseFrom.getBody().getTaskReward().getSecondButtonText();
                secondButtonText.getClass();
                String router = parseFrom.getBody().getTaskReward().getRouter();
                router.getClass();
                long creditedTime = parseFrom.getBody().getTaskReward().getCreditedTime();
                String taskId = parseFrom.getBody().getTaskReward().getTaskId();
                taskId.getClass();
                imTaskCompleteReward = new ImTaskCompleteReward(firstTitle, firstSubtitle, firstIconUrl, firstButtonText, secondTitle, secondIconUrl, amountText, explanation, secondButtonText, router, creditedTime, taskId);
            }
            if (!parseFrom.getBody().hasMomentAudit()) {
                imMomentAuditResult = null;
            } else {
                long status = parseFrom.getBody().getMomentAudit().getStatus();
                int rejectReason = parseFrom.getBody().getMomentAudit().getRejectReason();
                String momentId = parseFrom.getBody().getMomentAudit().getMomentId();
                // A null momentId throws NullPointerException and aborts the whole parse.
                imMomentAuditResult = new ImMomentAuditResult(Objects.requireNonNull(momentId), status, rejectReason);
            }
            // The body is built whenever hasBody is true, even if all five parts are null.
            imNotifyBody = new ImNotifyBody(imMemberRef, imIntimacy, imTagInfo, imTaskCompleteReward, imMomentAuditResult);
        }
        return new ImNotify(seqid, imNotifyBody);
    }
}
