package com.telriren.android;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TimingRecorder implements ExtraInfo {
    /**
     * record measures only when the calling thread already holds a start time.
     */
    public static final ThreadLocal START_TIME = new ThreadLocal();
    /**
     * These are initial capacities only.
     */
    public final ConcurrentHashMap timings = new ConcurrentHashMap(128);
    public final ConcurrentHashMap costs = new ConcurrentHashMap(32);
    public final ConcurrentHashMap slow = new ConcurrentHashMap(32);
    public final ConcurrentHashMap base = new ConcurrentHashMap(16);
    public final ConcurrentHashMap threadCodes = new ConcurrentHashMap(8);

    public final JSONObject toJson() {
        JSONObject json;
        try {
            // Base entries are copied first, so the two fixed keys overwrite any base entry with
            // the same name. Any failure yields an empty object.
            HashMap map = new HashMap(this.base);
            map.put(decrypt("125f4d5e5a7e74445f5f", 26), this.costs);
            map.put(decrypt("093f36253d1b0d34352835", 112), this.slow);
            json = new JSONObject(map);
        } catch(Throwable e) {
            json = new JSONObject();
        }

        return json;
    }

    public final void record(int code) {
        // Keeps only the latest code per thread id.
        this.threadCodes.put(String.valueOf(Thread.currentThread().getId()), Integer.valueOf(code));
        ThreadLocal startTime = START_TIME;
        Long time = (Long)startTime.get();
        if(time != null) {
            time = Long.valueOf(SystemClock.elapsedRealtime() - time.longValue());
            // Intervals of 50 ms or more also go into slow. Every interval goes into timings.
            if(time.longValue() >= 50) {
                this.slow.put(String.valueOf(code), time);
            } else {
                Locale locale = Locale.US;
                String.format(locale, decrypt("023936353c3322617c323f3428772a747d39763929327b2a743c2b", 119), code, time);
            }

            this.timings.put(String.valueOf(code), time);
            // Resetting the start makes the next call measure from this one. Example: start 1000,
            // record at 1070 stores 70 and the new start is about 1070.
            startTime.set(Long.valueOf(SystemClock.elapsedRealtime()));
        }
    }

    /**
     * startTime must come from elapsedRealtime. A repeated name overwrites its earlier cost.
     */
    public final void record(String name, long startTime) {
        long now = SystemClock.elapsedRealtime();
        ConcurrentHashMap costMap = this.costs;
        costMap.put(name, Long.valueOf(now - startTime));
    }

    public static String decrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for(int index = 0; index < length; ++index) {
                int high = "0123456789abcdef".indexOf(chars[index * 2]) << 4;
                bytes[index] = (byte)("0123456789abcdef".indexOf(chars[index * 2 + 1]) | high);
            }

            // Same scheme as the other decrypt methods, but here the mask is key ^ 0x42 and the
            // first byte is XORed with 0x61.
            byte mask = (byte)(key ^ 0x42);
            byte previous = (byte)(bytes[0] ^ 0x61);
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
}
