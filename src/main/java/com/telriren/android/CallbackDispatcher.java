package com.telriren.android;

import android.content.Context;

import com.telriren.android.sdk.api.LogApi;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LoadTask;

public class CallbackDispatcher extends ComponentBase {

    public final AtomicInteger generation = new AtomicInteger();

    public CallbackDispatcher() throws ProviderException {
        super(decode("69404e0f164a4b4a4b5c4d4a4656564a4d0c0343465a514a41060e4f440505124c0404124c5a044c045a5a04125a0404625f47", 110), LogApi.class);
    }

    // Decodes a hex string with a chained XOR derived from the key.
    public static String decode(String hex, int key) {
        try {
            // An odd trailing hex character is ignored. Empty input fails on bytes[0], and the
            // catch returns "".
            int byteLen = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // For example, key 110 (0x6e) gives 0x6e ^ 0x22 = 0x4c.
            byte xorKey = (byte) (key ^ 0x22);
            bytes[0] ^= 0xa;
            byte prev = bytes[0];
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ prev ^ xorKey);
                prev = bytes[i];
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public final void startLoad(final Context context, final LoaderConfig cfg, final int gen) {
        // With no context or service, nothing is queued.
        if (context != null && this.service != null) {
            // The queued task keeps only the application context, not the caller's.
            Context ctx = context.getApplicationContext();
            SecureHelper.executor.queue.post(new LoadTask(this, ctx, cfg, gen));
        }
    }

    public final void report(Context context, LoaderConfig cfg, int genId) {
        String token = "";
        try {
            // If the fetch fails, the empty token is still submitted.
            token = TokenProvider.fetch(context, cfg).token;
        } catch (Throwable ignored) {
        }
        // Only deliver the token if no newer load has started meanwhile.
        if (genId == this.generation.get()) {
            try {
                ((LogApi) this.service).submitToken(token);
            } catch (Throwable ignored) {
            }
        }
    }
}
