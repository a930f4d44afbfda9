/*
 * Builds a short string from eight fixed hex digits. Each digit pair becomes one byte, the bytes
 * are chained through XOR, and the result is decoded as UTF-8; any exception yields an empty
 * string.
 */
package com.telriren.android;

import java.nio.charset.StandardCharsets;

public class KeyCodec {
  public static String decode() {
    try {
      // 十六进制编码的数据
      char[] base16Data = {'5', '6', '4', 'c', '5', 'b', '1', '3'};

      final String hexChars = "0123456789abcdef";

      // 初始化一个字节数组来存储解码后的数据
      byte[] decodedData = new byte[4];

      // 循环遍历每对十六进制字符并将其转换为字节
      for (int i = 0; i < 4; i++) {
        // indexOf maps a lowercase hex digit to 0 to 15, so for example 'a','3' gives 10 << 4 | 3
        // = 0xa3.
        int highNibble = hexChars.indexOf(base16Data[2 * i]);
        int lowNibble = hexChars.indexOf(base16Data[2 * i + 1]);
        decodedData[i] = (byte) ((highNibble << 4) | lowNibble);
      }

      // 首字节与固定值异或，其余字节与前一个结果及固定值异或
      byte previousValue = (byte) (decodedData[0] ^ 0x73);
      decodedData[0] = previousValue;
      for (int i = 1; i < 4; i++) {
        // Each byte is XORed with the previous decoded result rather than its raw value, so every
        // byte depends on all the bytes before it.
        previousValue = (byte) (previousValue ^ decodedData[i] ^ 0x59);
        decodedData[i] = previousValue;
      }

      // 将解码后的数据转换为Java字符串并返回
      return new String(decodedData, StandardCharsets.UTF_8);
    } catch (Exception unused) {
      return "";
    }
  }
}
