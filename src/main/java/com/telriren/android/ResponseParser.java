package com.telriren.android;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    public static String describe(Object value) {
        // Prepends a fixed prefix to the JSON form of value.
        return decrypt("0f263131303c2f2a22343862753031213e3f69", 7) + JsonFormatter.format(value).toString();
    }

    public final ReportResult parse(String data, Class<?> type) throws ReportException {
        try {
            JSONObject object = new JSONObject(data);
            String status = object.optString(decrypt("0833343e", 31));
            String message = object.optString(decrypt("063e2036243034", 22));
            String fallbackMessage = object.optString(decrypt("0f544345", 117));
            String extra = object.optString(decrypt("183321282c24131233233c3d", 5));
            // Only the success status carries an encoded payload. Every other status returns
            // without data.
            if(!TextUtils.isEmpty(status) && status.equals(decrypt("5b0707", 39))) {
                String payload = object.optString(decrypt("191f1e0e1110", 40));
                String payloadKey = object.optString(decrypt("196360706462734959", 84));
                // Both the payload and its key must be non-empty before decoding is attempted.
                if(TextUtils.isEmpty(payloadKey) || TextUtils.isEmpty(payload)) {
                    throw new ReportException(-1, decrypt("196a6b7b64652934672e38756079702432602f2f6a69796d6b7a40503934672e3875607970", 93));
                }

                Object decoded = HelperJNI.invoke(75, new Object[]{payload, payloadKey});
                // A null or non-String result from the native helper is rejected.
                if(!(decoded instanceof String)) {
                    throw new ReportException(-1, decrypt("1969687d617f63683b3a7b6b6b3f3a7f786f75777a63787f303879767b777f", 94));
                }

                Object result = JsonFormatter.parse((String)decoded, type);
                return new ReportResult(status, message, result, extra);
            }

            // An empty message falls back to the alternate message field. Data and extra are
            // always null here.
            return new ReportResult(status, TextUtils.isEmpty(message) ? fallbackMessage : message, null, null);
        }
        catch(Throwable e) {
            throw new ReportException(-1, e.getMessage());
        }
    }

    /**
     * Same scheme as the other decrypt methods, but here the mask is key ^ 0x20 and the first byte
     * is XORed with 0x6b.
     */
    public static String decrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for(int index = 0; index < length; ++index) {
                int high = "0123456789abcdef".indexOf(chars[index * 2]) << 4;
                bytes[index] = (byte)("0123456789abcdef".indexOf(chars[index * 2 + 1]) | high);
            }

            byte mask = (byte)(key ^ 0x20);
            byte previous = (byte)(bytes[0] ^ 0x6b);
            bytes[0] = previous;
            int index = 1;
            while(index < length) {
                previous = (byte)(previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
                ++index;
            }

            return new String(bytes, "UTF-8");
        }
        catch(Exception e) {
            return "";
        }
    }

    /**
     * json must be a String, or the cast throws. The output uses an indent of 2 spaces.
     */
    public static String prettyPrint(Object json) throws JSONException {
        JSONObject object = new JSONObject((String) json);
        return decrypt("0f62656f686226317475657a7b2d", 67) + object.toString(2);
    }
}
