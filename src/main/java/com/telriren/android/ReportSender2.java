/*
 * Forwards SDK tracking events to a logging callback. report looks up the CallbackDispatcher in
 * ComponentRegistry. It drops the event when no dispatcher is registered or when the tag or
 * message is empty. Otherwise it clamps negative cost time and code to 0, attaches the string from
 * decodeString, and hands off to sendReport. sendReport calls n2 on the dispatcher's source when
 * one is set, and anything n2 throws is swallowed so a failing callback does not reach the caller.
 */
package com.telriren.android;

import android.text.TextUtils;

import com.telriren.android.sdk.api.PhoneIdentifierSource;
import com.telriren.android.sdk.api.LogApi;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * SDK埋点上报器
 */
public abstract class ReportSender2 {

    /**
     * 处理日志上报
     *
     * @param tag      标签
     * @param errMsg   信息
     * @param code     状态
     * @param costTime 耗时
     * @param params   参数
     * @param extras   附加信息
     */
    public static void report(final String tag, final String errMsg, final int code, final long costTime,
                              final JSONObject params,
                              final JSONObject extras) {
        // The variable is typed as CallbackHolder because sendReport reads its source field. A
        // null lookup result means nothing is reported.
        CallbackHolder dispatcher = (CallbackDispatcher) ComponentRegistry.getService(CallbackDispatcher.class);
        if (dispatcher != null) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(errMsg)) {
                // 过滤小于0的值
                long costTime1 = Math.max(0L, costTime);
                int code1 = Math.max(0, code);
                // The extra string is rebuilt on each report rather than cached.
                String extra = decodeString();
                sendReport(dispatcher, tag, errMsg, costTime1, code1, params, extras, extra);
            }
        }

    }

    private static void sendReport(CallbackHolder dispatcher, String tag, String errMsg, long costTime,
                                   int code, JSONObject params, JSONObject extras, String extra) {
        // Repeats the tag and message check, so sendReport keeps the rule even if called on its
        // own.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(errMsg)) {
            // The source must also be a LogApi. Otherwise the cast throws, and that is swallowed
            // like any failure inside n2.
            PhoneIdentifierSource source = dispatcher.source;
            if (source != null) {
                try {
                    ((LogApi) source).n2(tag, errMsg, params, costTime, code, extras, extra);
                } catch (Throwable ignored) {
                }
            }
        }

    }

    /**
     * Decodes 14 hex digits into 7 bytes. The first byte is XORed with 0x37, and each later byte
     * with the previous result and 5.
     */
    public static String decodeString() {
        try {
            // 十六进制编码的数据
            char[] base16Data = {'0', '2', '1', 'e', '1', '9', '1', '9', '1', '8', '1', '8', '1', '9'};

            final String hexChars = "0123456789abcdef";

            // 初始化一个字节数组来存储解码后的数据
            byte[] decodedData = new byte[7];

            // 循环遍历每对十六进制字符并将其转换为字节
            for (int i = 0; i < 7; i++) {
                int highNibble = hexChars.indexOf(base16Data[2 * i]);
                int lowNibble = hexChars.indexOf(base16Data[2 * i + 1]);
                decodedData[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            // 首字节与固定值异或，其余字节与前一个结果及固定值异或
            byte previousValue = (byte) (decodedData[0] ^ 0x37);
            decodedData[0] = previousValue;
            for (int i = 1; i < 7; i++) {
                previousValue = (byte) (previousValue ^ decodedData[i] ^ 5);
                decodedData[i] = previousValue;
            }

            // 将解码后的数据转换为Java字符串并返回
            String decodedString = new String(decodedData, StandardCharsets.UTF_8);
            return decodedString;
        } catch (Exception ex) {
            // An exception yields an empty string, which is then passed to n2 as the extra value.
            return "";
        }
    }

}
