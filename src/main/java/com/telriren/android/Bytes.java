package com.telriren.android;

import java.nio.charset.StandardCharsets;

public abstract class Bytes {
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
