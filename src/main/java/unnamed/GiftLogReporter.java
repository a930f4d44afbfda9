/*
 * Builds and uploads log records for gift sends. sanitizeMessage reduces an error text to one
 * short redacted line. toErrorResult maps a throwable to a ReportFailure with a code and a reason.
 * buildGiftLog renders a multi-line key=value text and picks the log level from the outcome.
 * reportGift captures the current time and launches a coroutine on the stored scope; the upload
 * itself runs in GiftLogUploadLambda with this reporter and the captured values.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class GiftLogReporter {
    public final UploadApi config;
    public final SessionStateManager logWriter;
    public final CoroutineScope scope;

    public GiftLogReporter(UploadApi uploadApi, SessionStateManager sessionStateManager, CoroutineScope coroutineScope, int variant) {
        // Both branches store the same three values, so variant has no effect on the object.
        switch (variant) {
            case 1:
                // Calling getClass() throws NullPointerException for a null argument, which acts
                // as an up-front non-null check.
                uploadApi.getClass();
                sessionStateManager.getClass();
                coroutineScope.getClass();
                this.config = uploadApi;
                this.logWriter = sessionStateManager;
                this.scope = coroutineScope;
                return;
            default:
                uploadApi.getClass();
                sessionStateManager.getClass();
                coroutineScope.getClass();
                this.config = uploadApi;
                this.logWriter = sessionStateManager;
                this.scope = coroutineScope;
                return;
        }
    }

    public static String sanitizeMessage(String message, List list) {
        DeepLinkValidator deepLinkValidator = DeepLinkValidator.INSTANCE;
        // Secrets are redacted before the text is split, and only the first line is kept. An empty
        // message yields one empty line, and the null fallback covers the case where no line is
        // returned.
        String first = CollectionsKt.firstOrNull(StringsKt.lines(deepLinkValidator.redactSecrets(message, list)));
        if (first == null) {
            first = "";
        }
        // After trimming, the line is limited by StringSlicer.takeChars with a limit of 256.
        return StringSlicer.takeChars(256, StringsKt.trim((CharSequence) first).toString());
    }

    public static ReportFailure toErrorResult(String source, Throwable error, List list) {
        // Billing errors are checked first, and their code is always the numeric response code as
        // text.
        if (error instanceof BillingException) {
            BillingException billingError = (BillingException) error;
            int responseCode = billingError.getResponseCode();
            String code = String.valueOf(responseCode);
            String message = sanitizeMessage(billingError.getDebugMessage(), list);
            // When the debug message is blank, the reason is built by StringBuilders.concatNumber
            // from the response code and the "billing_response_" text.
            String reason = StringsKt.isBlank(message) ? StringBuilders.concatNumber(responseCode, "billing_response_") : message;
            return new ReportFailure(source, code, reason);
        }
        // An ApiException supplies its own code; any other error asks Log2. code stays null if
        // neither yields one.
        ApiException businessException = error instanceof ApiException ? (ApiException) error : null;
        Integer errorCode;
        if (businessException != null) {
            errorCode = businessException.getCode();
        } else {
            errorCode = Log2.getErrorCode(error);
        }
        String code = null;
        if (errorCode != null) {
            code = String.valueOf(errorCode.intValue());
        }
        String message = error.getMessage();
        String reason = sanitizeMessage(message == null ? "" : message, list);
        // A blank reason falls back to the class's simple name; an anonymous class has an empty
        // simple name and gets "unknown_error".
        if (StringsKt.isBlank(reason)) {
            String simpleName = error.getClass().getSimpleName();
            reason = StringsKt.isBlank(simpleName) ? "unknown_error" : simpleName;
        }
        return new ReportFailure(source, code, reason);
    }

    public static LogReportRequest buildGiftLog(long firstId, long secondId, FilterOption filterOption, ReportContext reportContext, Date date, Throwable error) {
        String message;
        String codeText;
        String result;
        // Cancellation is not counted as failure: it is reported as "cancelled" and logged at INFO
        // level.
        boolean failed = error != null && !(error instanceof CancellationException);
        if (error == null) {
            result = "success";
        } else if (error instanceof CancellationException) {
            result = "cancelled";
        } else {
            result = "failure";
        }
        Integer errorCode = null;
        ApiException businessException = error instanceof ApiException ? (ApiException) error : null;
        if (businessException != null) {
            errorCode = businessException.getCode();
        } else if (error != null) {
            errorCode = Log2.getErrorCode(error);
        }
        if (error != null) {
            message = Log2.getErrorMessage(error);
        } else {
            message = null;
        }
        if (message == null) {
            message = "";
        }
        // Locale.ROOT keeps the digits and separators fixed; the time is written with millisecond
        // precision and the zone offset.
        String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT).format(date);
        StringBuilder builder = new StringBuilder(StringBuilders.concat("time=", format));
        builder.append('\n');
        builder.append("giftId=" + filterOption.id);
        builder.append('\n');
        builder.append("giftIcon=" + filterOption.icon);
        builder.append('\n');
        builder.append("giftName=" + filterOption.name);
        builder.append("\nGiftScene=GIFT_SCENE_IM_C2C\n");
        reportContext.getClass();
        builder.append("result=".concat(result));
        builder.append('\n');
        // The errorCode line appears only for failures, and its value is empty when no code was
        // found.
        if (failed) {
            String codeValue = "";
            if (errorCode != null) {
                codeText = String.valueOf(errorCode.intValue());
            } else {
                codeText = null;
            }
            if (codeText != null) {
                codeValue = codeText;
            }
            builder.append("errorCode=".concat(codeValue));
            builder.append('\n');
            // errorType is added only as a fallback when there is no numeric code.
            if (errorCode == null) {
                StringBuilder sb = new StringBuilder("errorType=");
                String simpleName = null;
                if (error != null) {
                    simpleName = error.getClass().getSimpleName();
                }
                if (simpleName == null) {
                    simpleName = "";
                }
                sb.append(simpleName);
                builder.append(sb.toString());
                builder.append('\n');
            }
        }
        // msg is written for any non-null error, including cancellation, and can be an empty
        // value.
        if (error != null) {
            builder.append("msg=".concat(message));
            builder.append('\n');
        }
        // The trailing newline is stripped. The two ids are joined with an underscore, so 12 and
        // 34 give "12_34".
        return new LogReportRequest(StringsKt.trimEnd(builder.toString(), '\n'), failed ? LogLevel.LOG_LEVEL_ERROR : LogLevel.LOG_LEVEL_INFO, firstId + "_" + secondId, "SendGift");
    }

    public void reportGift(Pair pair, long extraId, FilterOption filterOption, ReportContext reportContext, Throwable error) {
        pair.getClass();
        reportContext.getClass();
        long longValue = ((Number) pair.getFirst()).longValue();
        long longValue2 = ((Number) pair.getSecond()).longValue();
        // The timestamp is taken at call time, before the coroutine runs, so it records when the
        // send ended rather than when the upload happens.
        Date date = new Date();
        // The pair's second value is passed before its first value.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GiftLogUploadLambda(this, longValue2, longValue, extraId, filterOption, reportContext, date, error, null));
    }
}
