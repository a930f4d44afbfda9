package com.telriren.android;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadTrimmer {
    public static String trim(JSONObject rootJson, int maxLength) {
        // Scales the JSON length by 4/3 before comparing, e.g. 3000 characters count as 4000;
        // payloads under the limit are returned untouched.
        if ((rootJson.toString().length() * 4 / 3) >= maxLength) {
            String arrayJson = rootJson.optString(decode("7e1d17", 117));
            // A missing, empty or unparsable array field leaves the payload unchanged.
            if (TextUtils.isEmpty(arrayJson)) {
                return rootJson.toString();
            }
            JSONArray array;
            try {
                array = new JSONArray(arrayJson);
            } catch (JSONException e) {
                return rootJson.toString();
            }
            int i = 0;
            while (i < array.length()) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    // Strips one key from each object element; non-object elements stay as they
                    // are.
                    jsonObject.remove(decode("615241575944", 51));
                }
                i++;
            }
            try {
                rootJson.put(decode("7e606a", 8), array);
            } catch (JSONException e2) {
                e2.getMessage();
            }
            // If the payload is still strictly over the limit after stripping, a whole top-level
            // field is dropped.
            if ((rootJson.toString().length() * 4 / 3) > maxLength) {
                rootJson.remove(decode("7e1e14", 118));
            }
        }
        return rootJson.toString();
    }


    // Decodes a hex string whose bytes are chained with XOR under the given key.
    public static String decode(String hexStr, int key) {
        try {
            byte[] bArr = new byte[(hexStr.length() / 2)];
            char[] charArray = hexStr.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1]));
            }
            byte b = (byte) (key ^ 118);
            bArr[0] = (byte) (bArr[0] ^ 0x13);
            for (int i2 = 1; i2 < bArr.length; i2++) {
                bArr[i2] = (byte) ((bArr[i2 - 1] ^ bArr[i2]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
