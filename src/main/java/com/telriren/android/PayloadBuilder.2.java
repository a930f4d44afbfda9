package com.telriren.android;

/**
 * 用分隔符拼接多个值
 */
public abstract class PayloadBuilder {

    public static String decodeSeparator() {
        try {
            String input = "791a";
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            bytes[0] = (byte) (bytes[0] ^ 0x27);
            bytes[1] = (byte) (bytes[0] ^ bytes[1] ^ 0x1a);

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null values become empty strings, so positions are kept: join("a", null, "b") gives "a", two
     * separators, then "b". No arguments gives "".
     */
    public static String join(Object... values) {
        int length = values.length;
        if (length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            if (value == null) {
                value = "";
            }
            if (i == 0) {
                builder.append(value);
            } else {
                // The separator is decoded on every append. If decoding fails it is "" and the
                // values run together.
                builder.append(decodeSeparator());
                builder.append(value);
            }
        }
        return builder.toString();
    }
}
