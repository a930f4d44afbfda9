/*
 * Builds a parameter map describing the app, the device and a caller-supplied message,
 * form-encodes it, and POSTs it to a given URL. The result is true only when the server answers
 * HTTP 200. sendReport and sendReportVariant differ only in the report type number they pass (2 or
 * 3) and in the exceptions they catch. buildReportParams reads AppInfo and DeviceInfo and also
 * packs a multi-line summary with the content into one ByteCodec-encoded parameter. postParams
 * drops empty values, and postBytes does the network transfer.
 */
package com.telriren.android.bugly;

import android.os.Build;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class ReportUtils
{
    public static final String reportKey;
    
    public static HashMap buildReportParams(final String content, final int reportType) throws UnsupportedEncodingException {
        // Initial capacity 15 roughly matches the number of entries added below.
        final HashMap<String, String> map = new HashMap<String, String>(15);
        map.put(decodeString(new byte[0], 109), AppInfo.getProcessName());
        map.put(decodeString(new byte[0], 135), AppInfo.getAppKey());
        map.put(decodeString(new byte[0], 22), AppInfo.getPackageName());
        map.put(decodeString(new byte[0], 130), AppInfo.getAppChannel());
        map.put(decodeString(new byte[0], 148), AppInfo.getExtraInfo());
        // This entry's value is the same decoded string as its key.
        map.put(decodeString(new byte[0], 128), decodeString(new byte[0], 128));
        final String brandKey = decodeString(new byte[0], 150);
        final String brand = Build.BRAND;
        map.put(brandKey, brand);
        final String modelKey = decodeString(new byte[0], 185);
        final String model = Build.MODEL;
        map.put(modelKey, model);
        final String sdkKey = decodeString(new byte[0], 98);
        final int sdkInt = Build.VERSION.SDK_INT;
        map.put(sdkKey, String.valueOf(sdkInt));
        final String supportedAbis = AppInfo.getSupportedAbis();
        map.put(decodeString(new byte[0], 130), supportedAbis);
        final String deviceId = DeviceInfo.getInstance().getDeviceId();
        final String deviceIdKey = decodeString(new byte[0], 207);
        map.put(deviceIdKey, deviceId);
        map.put(decodeString(new byte[0], 93), String.valueOf(AppInfo.getDebugState()));
        // reportType is whatever the caller passes: 2 from sendReport, 3 from sendReportVariant.
        map.put(decodeString(new byte[0], 52), String.valueOf(reportType));
        final long currentTimeMillis = System.currentTimeMillis();
        map.put(decodeString(new byte[0], 111), String.valueOf(currentTimeMillis));
        final String headerValue = decodeString(new byte[0], 231);
        map.put(decodeString(new byte[0], 96), headerValue);
        final Locale locale = Locale.US;
        // Locale.US keeps number and boolean formatting independent of the device locale.
        final String pathBinaryState = String.format(locale, decodeString(new byte[0], 234),
                Boolean.valueOf(AppInfo.hasPathBinary()));
        final String debuggableState = String.format(locale, decodeString(new byte[0], 127),
                Boolean.valueOf(AppInfo.isDebuggable()));
        final StringBuilder sb = new StringBuilder();
        final StringBuilderPrinter stringBuilderPrinter = new StringBuilderPrinter(sb);
        // Each println adds one line and a newline; the summary has four lines in order: device id
        // with header value, extra and device info, the build line, then the caller's content.
        stringBuilderPrinter.println(new StringBuilder().append(deviceId).append(decodeString(new byte[0], 79)).append(headerValue).toString());
        stringBuilderPrinter.println(AppInfo.getExtraInfo() + decodeString(new byte[0], 80) + AppInfo.getDeviceInfo());
        stringBuilderPrinter.println(brand + decodeString(new byte[0], 81) + model + decodeString(new byte[0], 82)
                + Build.VERSION.RELEASE + decodeString(new byte[0], 83) + sdkInt + decodeString(new byte[0], 84)
                + supportedAbis + decodeString(new byte[0], 85) + pathBinaryState + decodeString(new byte[0], 86)
                + debuggableState);
        stringBuilderPrinter.println(content);
        final String charsetName = decodeString(new byte[0], 245);
        // getBytes() uses the platform default charset, and the encoded bytes are turned back into
        // text with a decoded charset name.
        final String encodedInfo = new String(ByteCodec.encode(sb.toString().getBytes()), charsetName);
        map.put(decodeString(new byte[0], 253), encodedInfo);
        return map;
    }
    
    public static boolean sendReportVariant(final String s, final String s2) {
        try {
            return postParams(s, buildReportParams(s2, 3));
        } catch (UnsupportedEncodingException ex) {
        	return false;
        }
    }
    
    // XOR-decodes the given bytes with a position-dependent key.
    public static String decodeString(final byte[] array, final int i) {
        final byte[] array2 = new byte[array.length];
        for (int j = 0; j < array.length; ++j) {
            array2[j] = (byte) (array[j] ^ j * 31 + (i + 17) & 0xff ^ 0x5a ^ j);
        }
        return new String(array2, Charset.forName(new String(new char[0])));
    }
    
    public static boolean postParams(final String spec, final Map map) {
        final StringBuilder sb = new StringBuilder();
        // The loop walks the HashMap in its own unspecified order, so parameter order in the body
        // is not fixed.
        for (Object item : map.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            String value = (String) entry.getValue();
            // Entries with null or empty values are omitted entirely, key included.
            if (!TextUtils.isEmpty(value)) {
                try {
                    // If URL encoding throws, the value is appended unencoded.
                    value = URLEncoder.encode(value, decodeString(new byte[0], 146));
                }
                catch (Throwable t) {
                }
                sb.append((String) entry.getKey());
                sb.append(decodeString(new byte[0], 126));
                sb.append(value);
                // A delimiter follows every pair, so after pairs A and B the buffer ends with a
                // delimiter after B, which the step below removes.
                sb.append(decodeString(new byte[0], 40));
            }
        }
        if (sb.length() > 0) {
            // The length check keeps an empty map from calling deleteCharAt(-1); in that case the
            // body is sent empty.
            sb.deleteCharAt(sb.length() - 1);
        }
        boolean postBytes = false;
        try {
            // A malformed URL or an unsupported encoding returns false without any network call.
            postBytes = postBytes(new URL(spec), sb.toString().getBytes(decodeString(new byte[0], 149)));
            return postBytes;
        } catch (MalformedURLException ex) {
            return postBytes;
        } catch (UnsupportedEncodingException ex2) {
        	return postBytes;
        }
    }
    
    public static boolean postBytes(final URL url, final byte[] array) {
        boolean success = false;
        OutputStream outputStream = null;
        try {
            final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            // Connect and read each time out after 10 seconds, and a timeout ends in the catch
            // block.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(decodeString(new byte[0], 214));
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(array);
            outputStream.flush();
            // getResponseCode completes the request; only exactly 200 counts, so other 2xx codes
            // yield false.
            if (httpURLConnection.getResponseCode() == 200) {
                success = true;
            }
            httpURLConnection.disconnect();
        }
        catch (Throwable t) {
            // Any failure still closes the stream and returns the current success value.
            IoUtils.closeQuietly(outputStream);
            return success;
        }
        IoUtils.closeQuietly(outputStream);
        return success;
    }
    
    public static boolean sendReport(final String s, final String s2) {
        try {
            return postParams(s, buildReportParams(s2, 2));
        }
        catch (Throwable t) {
            t.printStackTrace(System.err);
            return false;
        }
    }
    
    static {
        // Decoded once when the class loads, and constant afterwards.
        reportKey = decodeString(new byte[0], 91);
    }
}
