/*
 * Holds one collection configuration in final fields set once by the constructor. create builds
 * the default configuration: enabled and checked, no codes, keys, params or metadata, a fresh
 * Options, and extra taken from decodeString. The array, set and map are stored as passed, so the
 * references are fixed but their contents can still change.
 */
package com.telriren.android;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

/**
 * 采集配置
 * <p>
 * 参数最终是以不可变对象取值
 */
public final class ProviderConfig {
    public final boolean enabled;
    public final boolean checked;
    public final int[] codes;
    public final Set keys;
    public final Map params;
    public final CollectConfig.Options options;
    public final CollectConfig.Metadata metadata;
    public final String extra;

    public ProviderConfig(boolean enabled, boolean checked, int[] codes, Set keys, Map params,
            CollectConfig.Options options, CollectConfig.Metadata metadata, String extra) {
        this.enabled = enabled;
        this.checked = checked;
        this.codes = codes;
        this.keys = keys;
        this.params = params;
        this.options = options;
        this.metadata = metadata;
        this.extra = extra;
    }

    /**
     * clientInfo is not read, so every call yields an equivalent default configuration.
     */
    public static ProviderConfig create(ClientInfo clientInfo) {
        return new ProviderConfig(true, true, null, null, null, new CollectConfig.Options(), null,
                decodeString());
    }

    /**
     * Turns two hex digits into one byte and XORs it with the seed 'C'. The result is returned as
     * a one-byte UTF-8 string, or empty on exception.
     */
    public static String decodeString() {
        try {
            // 十六进制编码的数据
            char[] base16Data = {'7', '3'};

            // 定义用于查找十六进制字符的字符数组
            char[] hexChars = "0123456789abcdef".toCharArray();

            // 初始化一个字节数组来存储解码后的数据
            byte[] decodedData = new byte[1];

            // 循环遍历每对十六进制字符并将其转换为字节
            byte previousValue = 'C';
            for (int i = 0; i < 1; i++) {
                int highNibble = 0;
                int lowNibble = 0;

                // 在十六进制字符数组中查找高位和低位的字符索引
                for (int j = 0; j < hexChars.length; j++) {
                    if (base16Data[2 * i] == hexChars[j]) {
                        highNibble = j;
                    }
                    if (base16Data[2 * i + 1] == hexChars[j]) {
                        lowNibble = j;
                    }
                }

                // 将高位和低位组合成一个字节并存储在解码后的数据数组中
                decodedData[i] = (byte) (((highNibble << 4) | lowNibble) ^ previousValue);
                // The decoded byte becomes the XOR seed for the next pair, though with one pair
                // the loop runs once.
                previousValue = decodedData[i];
            }

            // 将解码后的数据转换为Java字符串并返回
            String decodedString = new String(decodedData, StandardCharsets.UTF_8);
            return decodedString;
        } catch (Exception ex) {
            return "";
        }
    }
}
