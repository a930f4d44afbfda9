package unnamed;

import java.util.ArrayList;

/**
 * Moved unchanged from StringHelpers.java: R8-outlined helpers of library code (the Facebook SDK's
 * model task keys and the like) whose names (EnumCodes, Validators, TimeoutException2(int),
 * RequestBatch, StreamEntry, RequestContent, RequestHeader, RequestSettings, JobKey.create,
 * DescriptorStringUtils.requireNonNegative, ColorDefaults.formatLong, Errors.fail()) are defined
 * nowhere. No file calls these members. Kept out of the build (build/excluded.txt).
 */
public abstract class StringHelpersOutlines {
    /**
     * Classifications 0 and 1 have keys. Any other value is logged and yields null, so callers
     * must handle null.
     */
    public static final String getPredictionKey(int i) {
        int iClassify = EnumCodes.classify(i);
        if (iClassify == 0) {
            return "integrity_detect";
        }
        if (iClassify != 1) {
            ErrorLogger.logUnexpected();
            return null;
        }
        return "app_event_pred";
    }

    /**
     * Same mapping as getPredictionKey, in upper-case form.
     */
    public static final String getMtmlPredictionKey(int i) {
        int iClassify = EnumCodes.classify(i);
        if (iClassify == 0) {
            return "MTML_INTEGRITY_DETECT";
        }
        if (iClassify != 1) {
            ErrorLogger.logUnexpected();
            return null;
        }
        return "MTML_APP_EVENT_PRED";
    }

    public static TimeoutException2 validatedCall(String str) {
        Validators.checkNotEmpty(str);
        return new TimeoutException2(0);
    }

    /**
     * Adds the finished batch to the list and returns an empty one to fill next.
     */
    public static RequestBatch appendAndWrap(ArrayList arrayList, RequestBatch requestBatch) {
        arrayList.add(requestBatch);
        return new RequestBatch();
    }

    public static void requireNonNegative5(int i, int i2, int i3, int i4, int i5) {
        DescriptorStringUtils.requireNonNegative(i);
        DescriptorStringUtils.requireNonNegative(i2);
        DescriptorStringUtils.requireNonNegative(i3);
        DescriptorStringUtils.requireNonNegative(i4);
        DescriptorStringUtils.requireNonNegative(i5);
    }

    /**
     * The long goes through formatLong rather than a plain append.
     */
    public static void appendLongAsText(long j, String str, StringBuilder sb) {
        sb.append(ColorDefaults.formatLong(j));
        sb.append(str);
    }

    public static void addRequestItems(RequestBatch requestBatch, StreamEntry streamEntry, RequestContent requestContent, RequestHeader requestHeader, RequestSettings requestSettings) {
        // The stream entry is added first, then the job key built from the three request parts.
        requestBatch.addElement(streamEntry);
        requestBatch.addElement(JobKey.create(requestContent, requestHeader, requestSettings));
    }

    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            Errors.fail();
        }
    }
}
