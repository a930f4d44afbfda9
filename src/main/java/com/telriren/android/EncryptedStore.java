/*
 * Encrypts a string and stores it as Base64 text in preferences, under a key built from the
 * caller's key, a fixed suffix and a digest prefix; an empty key or empty content stores nothing.
 */
package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 字符串加密并保存的工具类
 */
public class EncryptedStore {
    public static void save(Context context, String key, String content) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content)) {
            String aesKey = CipherUtil.key();
            StringBuilder builder = KeyNameBuilder.build(key).append(decodeKeyPart(26));
            String digest = DigestUtils.digest(HashSeed.value());
            // Only the first 32 characters of a non-empty digest are used, so a digest shorter
            // than that makes substring throw.
            String saveKey = builder.append(!TextUtils.isEmpty(digest) ? digest.substring(0, 32) : digest).toString();
            String aesVi = CipherUtil.iv();
            byte[] data = CipherUtil.encrypt(content.getBytes(StandardCharsets.UTF_8), aesKey, aesVi);
            // A null result from encryption skips the write.
            if (data != null) {
                // Flags 11 combine URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1).
                String result = Base64.encodeToString(data, 11);
                PreferenceStore.put(context, saveKey, result);
            }
        }
    }

    // the argument is not used by the decoding
    public static String decodeKeyPart(int seed) {
        try {
            char[] h = {'2', '1'};
            byte[] b = new byte[h.length / 2];
            for (int i = 0; i < b.length; i++) {
                int high = "0123456789abcdef".indexOf(h[2*i]) << 4;
                b[i] = (byte) (high | "0123456789abcdef".indexOf(h[2*i+1]));
            }
            b[0] ^= 0xc;
            return new String(b, "UTF-8");
        } catch (Exception e) { return ""; }
    }
}
