/*
 * Sends one report request per call and turns the HTTP reply into a parsed event, logging success
 * and failure alike. Subclasses supply the device and session IDs, app key, headers, URL, payload
 * bytes and response class. report gathers these and hands them to ReportSender, checks the status
 * and body, parses the reply with responseParser, then passes the risk result to fillReport before
 * ErrorLogger records the outcome and start time. dispatchCallback runs report synchronously and
 * routes its result to a callback, while validateCallback queues a ReporterTask through
 * SecureHelper's handler.
 */
package com.telriren.android;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReporterTask;

public abstract class BaseReporter {

    /**
     * Passed unchanged to ReportSender on every send.
     */
    public final LoaderConfig loaderContext;
    public final ResponseParser responseParser;

    public abstract String getDeviceId();

    public abstract String getSessionId();

    public abstract String getAppKey();

    public abstract Map getExtraMap();

    public abstract String getUrl();

    public abstract byte[] getPayload();

    public abstract void fillReport(JSONObject jsonObject,
                                    RiskResult riskResult);

    public abstract Class getResponseClass();

    public ReportInfo reportInfo() {
        return null;
    }

    /**
     * Defaults to null; whatever is returned goes to prepare and ReportSender as the extras map.
     */
    public Map extraParams() {
        return null;
    }

    public final void prepare(String url, Map params, Map headers) {

    }

    public BaseReporter(LoaderConfig context) {
        loaderContext = context;
        responseParser = new ResponseParser();
    }

    /**
     * Calls report with a null payload, so no timing is recorded; because report wraps every
     * failure in ReportException, any error reaches onError, and a null callback drops the outcome
     * silently.
     */
    public final void dispatchCallback(final ReportCallback3 callback3) {
        try {
            final ReportEvent2 result = report(null);
            if (callback3 != null) {
                callback3.onSuccess(result);
            }
        } catch (ReportException ex) {
            if (callback3 != null) {
                callback3.onError(ex.code, ex.getMessage());
            }
        }
    }

    public final void validateCallback(ReportCallback3 validateCallback) {
        // The task carries type 3, this reporter and the callback; when the handler does not
        // accept it, the callback gets code -1 at once.
        final boolean check = SecureHelper.instance.handler.check(new ReporterTask(3, this, validateCallback));

        if (!check) {
            validateCallback.onError(-1,
                    decrypt("7e281315190901115d5004181c484c0d0a00535e1f101d111952", 72));
        }
    }

    /**
     * Returns the parsed event or throws ReportException; the status code thrown for a non-200
     * reply is caught by the outer catch and rethrown with code -1, so only its message survives.
     */
    public final ReportEvent2 report(ReportPayload payload) throws ReportException {
        // Start point on the monotonic clock, handed to ErrorLogger on both paths.
        final long startElapsed = SystemClock.elapsedRealtime();

        final JSONObject report = new JSONObject();
        final JSONObject log = new JSONObject();
        ReportEvent2 reportEvent2;
        RiskResult riskResult;
        try {
            // Each log write has its own catch so a logging failure never aborts the request.
            try {
                log.put(decrypt("586b72", 60), getDeviceId());
            } catch (Throwable ignored) {
            }

            final Map extras = extraParams();
            final Map headers = getExtraMap();

            final byte[] payloadBytes = getPayload();
            prepare(getUrl(), extras, headers);

            final HttpResponse httpResponse = ReportSender.send(
                    loaderContext,
                    getDeviceId(),
                    getSessionId(),
                    headers, extras,
                    payloadBytes, 2,
                    getUrl(), ReportStats.instance, reportInfo());

            try {
                log.put(decrypt("455b4743746b4c46", 23), httpResponse.code);
            } catch (Throwable ignored) {
            }
            // Only exactly 200 counts as success; any other code, e.g. 204, goes to the failure
            // path.
            if (httpResponse.code != 200) {
                throw new ReportException(httpResponse.code, httpResponse.message);
            } else {
                if (TextUtils.isEmpty(httpResponse.body)) {
                    throw new ReportException(-1, decrypt("5f6f6e7b6779656e3d31622b36636178", 40));
                }

                // Taken before parsing, so the recorded time covers the request but not the parse.
                final long timeAfterRequest = SystemClock.elapsedRealtime();
                reportEvent2 = responseParser.parse(httpResponse.body, getResponseClass());
                // A non-null payload must be a TimingRecorder, or the cast fails and the whole
                // report fails.
                if (payload != null) {
                    ((TimingRecorder) payload).record(decrypt("5d6c6e7c6b4a4a6b7e627c606b", 45), timeAfterRequest);
                }

                try {
                    log.put(decrypt("4e494e44", 21), reportEvent2.message);
                } catch (Throwable ignored) {
                }
                // The parsed data must be a RiskResult, or the cast throws and the report is
                // treated as failed.
                riskResult = (RiskResult) reportEvent2.data;
            }
        } catch (Throwable th) {
            try {
                try {
                    log.put(decrypt("5e6371666c", 52), Log.getStackTraceString(th));
                } catch (Throwable ignored) {
                }
                throw new ReportException(-1, th.getMessage());
            } finally {
                decrypt("4b5758555951", 0);
                fillReport(report, null);
                ErrorLogger.log(getAppKey(), false, startElapsed, report, log);
            }
        }
        decrypt("5e1d0d1b1d1b1a1a1a", 75);
        fillReport(report, riskResult);
        ErrorLogger.log(getAppKey(), true, startElapsed, report, log);
        return reportEvent2;
    }

    /**
     * Device ID, session ID and subBody are always set; extras and headers become nested objects
     * only when non-null, and the text is indented by two spaces after a fixed prefix.
     */
    public final String buildBody(String subBody, Map extras, Map headers) throws JSONException {

        final JSONObject jsonObject = new JSONObject();

        jsonObject.put(decrypt("58425b", 21), getDeviceId());
        jsonObject.put(decrypt("40564f425955", 14), getSessionId());
        jsonObject.put(decrypt("4e7578636872635954706c", 41), subBody);

        if (extras != null) {
            jsonObject.put(decrypt("45262f2e2a3c2a", 123), new JSONObject(extras));
        }
        if (headers != null) {
            jsonObject.put(decrypt("5c3c282f3311092b2b3426", 104), new JSONObject(headers));
        }

        return decrypt("7f2d2e51", 106) + jsonObject.toString(2);
    }

    public final String reportUrlInfo() {
        return decrypt("76050a16121b6b6504160465440102120600114245110305100717480c", 70)
                + getDeviceId();
    }

    /**
     * Relies on HttpResponse's own toString for the text after the prefix.
     */
    public static String describeRequest(HttpResponse httpResponse) {
        return decrypt("7f2c2e47", 125)
                + httpResponse;
    }

    /**
     * timingName is spliced into the format string, so a percent sign in it is read as a format
     * directive; the single argument is milliseconds elapsed since startTime.
     */
    public static String formatTiming(String timingName, long startTime) {
        return String.format(Locale.US,
                decrypt("762629353138486722213125233261", 101)
                        + timingName
                        + decrypt("01024d02120940140b4f0710", 94),
                SystemClock.elapsedRealtime() - startTime);
    }

    // Decrypt obfuscated string
    // Parameters: String text, Integer decryptKey
    public static String decrypt(String text, int decryptKey) {
        try {
            // Each pair of lowercase hex digits becomes one byte; an odd trailing digit is
            // ignored, and an uppercase digit yields -1 from indexOf, giving byte 0xFF.
            char[] splitArray = text.toCharArray();
            byte[] cutByteArray = new byte[text.length() / 2];

            String binOffsets = "0123456789abcdef";
            int i;
            for (i = 0; i < cutByteArray.length; i++) {
                int offsetIndex1 = i << 1;
                int offsetIndex2 = offsetIndex1 + 1;
                int byteTemp = binOffsets.indexOf(splitArray[offsetIndex1]) << 4;
                byteTemp |= binOffsets.indexOf(splitArray[offsetIndex2]);
                cutByteArray[i] = (byte) byteTemp;
            }
            // For example, with key 80 this is 0, so with bytes 0x10 0x20 the first becomes
            // 0x10^0x2D=0x3D and the second 0x20^0x3D=0x1D.
            final byte magicNumber = (byte) (decryptKey ^ 80);

            cutByteArray[0] = (byte) (cutByteArray[0] ^ 45);
            // Each byte is XORed with the previously decoded byte, so order matters and bytes must
            // be processed front to back.
            for (i = 1; i < cutByteArray.length; i++) {
                cutByteArray[i] = (byte) ((cutByteArray[i] ^ magicNumber) ^ cutByteArray[i - 1]);
            }
            return new String(cutByteArray, "UTF-8");
        } catch (Exception e) {
            // An empty input makes index 0 out of range, which lands here and yields the empty
            // string.
            return "";
        }
    }
}
