/*
 * Reports the app's signing certificate as the string that native helper call 73 returns for the
 * first signature in the package info, wrapped as a payload under provider id 57. The package info
 * comes from SettingsHelper.queryPackage, with an argument built by decodeString. On API 28 and
 * above it also reads SigningInfo from the PackageManager and passes call 73's result for the
 * first content signer to native call 72. After that it still reports the legacy signature. A
 * failure caught by the handler leaves the signature as an empty string, and a payload is built in
 * either case.
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.nio.charset.StandardCharsets;

/**
 * 应用签名提供者
 * <p>
 * 收集当前APP的签名，只取第一个签名
 */
public final class PackageSignatureProvider extends BaseProvider {

    // 提供者id
    public final int[] ids = {57};

    public PackageSignatureProvider(Context context) {
        super(context);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }

    @Override
    public final Object get() {
        String signature = "";
        Context context = this.appContext;
        String appPkg = context.getPackageName();
        try {
            String queryArg = decodeString();
            PackageQuery query = new PackageQuery(context, appPkg);
            // The result is cast to PackageInfo. A null result skips all signature work and
            // returns the empty signature.
            PackageInfo packageInfo = (PackageInfo) SettingsHelper.queryPackage(SettingsHelper.flags, queryArg, query);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                // Android 9.0 及以上额外处理 SigningInfo 中的首个签名
                if (DeviceChecks.isApiAtLeast(28)) {
                    // 0x8000000 is PackageManager.GET_SIGNING_CERTIFICATES, the flag that fills
                    // signingInfo. The field exists only from API 28, hence the version guard.
                    SigningInfo signingInfo = context.getPackageManager().getPackageInfo(
                            appPkg, 0x8000000).signingInfo;
                    if (signingInfo != null) {
                        Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                        // The native calls are skipped when there are no content signers. When
                        // there are several, only the first is used.
                        if (!((apkContentsSigners == null) || (apkContentsSigners.length == 0))) {
                            String md5 = (String) HelperJNI.invoke(73,
                                    new Object[]{apkContentsSigners[0].toByteArray()});
                            if (!TextUtils.isEmpty(md5)) {
                                // Call 72 receives the string only when it is non-empty, and its
                                // return value is discarded.
                                HelperJNI.invoke(72, new Object[]{md5});
                            }
                        }
                    }
                }
                // This runs on every API level, independent of the SigningInfo branch, and is the
                // only value that reaches the payload.
                signature = (String) HelperJNI.invoke(73,
                        new Object[]{signatures[0].toByteArray()});
            }
        } catch (Throwable e) {
            // The formatted error text is discarded. The exception only ends the attempt, leaving
            // the signature empty.
            ErrorFormatter.of(e).toString();
        }
        return Payload.build(signature);
    }

    /**
     * Produces the query argument from 48 hex digits. They are decoded pairwise into 24 bytes. The
     * first byte is XORed with 0x46, and each later byte with the previous result and the 0x24
     * mask.
     */
    public static String decodeString() {
        try {
            // 定义存储十六进制数据的数组
            char[] encryptedData = new char[]{'2', '1', '2', '6', '3', '5', '0', '0', '1', '5', '2',
                    '6', '2', 'c', '2', 'e', '2', '2', '2', '6', '0', '8', '0', '3', '2', 'c', '2',
                    'd', '1', '8', '1', 'e', '2', 'a', '2', 'd', '2', 'b', '3', '1', '2', '5', '2',
                    '3', '3', '3', '3', '2'};

            final String hexChars = "0123456789abcdef";
            final byte mask = 0x24;
            byte[] decryptedBytes = new byte[24];

            // 十六进制转字节
            for (int i = 0; i < 24; i++) {
                int indexHigh = hexChars.indexOf(encryptedData[2 * i]);
                int indexLow = hexChars.indexOf(encryptedData[2 * i + 1]);
                decryptedBytes[i] = (byte) (indexHigh << 4 | indexLow);
            }

            // 首字节与固定值异或，其余字节与前一个结果及掩码异或
            byte previousByte = (byte) (decryptedBytes[0] ^ 0x46);
            decryptedBytes[0] = previousByte;
            for (int i = 1; i < 24; i++) {
                // Chaining means changing any one digit alters every byte after it, not just one.
                previousByte = (byte) (previousByte ^ decryptedBytes[i] ^ mask);
                decryptedBytes[i] = previousByte;
            }

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // On failure the empty string is what queryPackage receives as its argument.
            return "";
        }
    }
}
