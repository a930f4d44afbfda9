/*
 * Keeps one shared configuration string and persists it on a background thread. Callers set
 * configValue and then call schedule, which hands a br9 task to the executor only when the value
 * is non-empty. update writes the same value to PreferenceStore and to a file in the app's files
 * directory.
 */
package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.br9;

public final class ConfigUpdater {

    /**
     * This process-wide instance gives every caller the same executor and configValue.
     */
    public static final ConfigUpdater INSTANCE = new ConfigUpdater();

    /**
     * The single worker thread runs submitted tasks one after another in submission order, so
     * queued tasks do not overlap. TaskPoolSpec receives the decoded label.
     */
    public final ExecutorService executor = 
            Executors.newSingleThreadExecutor(new TaskPoolSpec(
                    decode("1b101110113d2a1a1612141a", 77)));
    public String configValue = null;

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the seed.
    public static String decode(String encoded, int seed) {
        // Each pair of lowercase hex digits becomes one byte: the high nibble is shifted left 4
        // and ORed with the low one. Any failure returns an empty string, for example an empty
        // input making bytes[0] out of range.
        try {
            int length = encoded.length() / 2;
            char[] hex = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x5b);
            byte current = (byte) (bytes[0] ^ 0x6f);
            bytes[0] = current;
            // Each output byte is the previous output byte XOR the raw byte XOR key, so one wrong
            // input byte garbles every byte after it. A seed of 0x5b gives key 0.
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public final void schedule(final Context context) {
        // Null and empty values are skipped, so no task is queued without data.
        if (TextUtils.isEmpty(configValue)) {
            return;
        }
        executor.submit(new br9(4, this, context));
    }

    public final void update(Context context) {
        // Any exception ends the method silently, so if the preference write throws, the file
        // write never happens.
        try {
            String value = configValue;
            // Both the preference key and the file name come from a decoded literal passed through
            // StringCipher.encode with false.
            PreferenceStore.save(context, StringCipher.encode(false, decode("3b464d4a5a5652545a5a5b", 13)), value);

            String text = configValue;
            SecureFileWriter.write(new File(
                    context.getFilesDir().getAbsolutePath(),
                    StringCipher.encode(false, decode("41357f6867", 52))), text);
        } catch (Exception ignored) {
        }
    }

}
