/*
 * Reads selected entries from a text file, writes a string to a file and opens its read permission
 * to everyone, and reads back the start of a file. readProperties keeps only lines whose key is in
 * a whitelist. It either splits each line on a separator or, when there is no separator, matches
 * by substring. Charset names and one reflected method name come from decode on hex literals.
 */
package com.telriren.android;

import android.text.TextUtils;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 文件内容的读写工具
 */
public class SecureFileWriter {

    /**
     * 用于获取指定文件内容和指定内容需要的映射关系
     *
     * @param file       文件路径
     * @param whiteList  唯一标识列表
     * @param separator 属性分隔符
     * @return 白名单内容
     */
    public static HashMap readProperties(String file, ArrayList whiteList, String separator) {
        HashMap map = new HashMap();
        // An empty whitelist returns an empty map without touching the file, and a missing file
        // does the same.
        if (!whiteList.isEmpty()) {
            File profile = new File(file);
            if (!profile.exists()) {
                return map;
            }
            // 生成白名单
            HashSet whiteSet = new HashSet(whiteList);
            // A null or empty separator selects substring matching below; otherwise every line is
            // split.
            boolean isBlankSeparator = TextUtils.isEmpty(separator);
            // 读取内容
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(profile), decode("2e03106917", 122)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // 分割法获取白名单中的数据
                    if (!isBlankSeparator) {
                        boolean hasContent = !line.isEmpty();
                        ArrayList items = new ArrayList();
                        if (hasContent && !separator.isEmpty()) {
                            // 整行等于分隔符时跳过本行
                            if (!line.equals(separator)) {
                                // Splits the whole line at every separator and skips empty pieces:
                                // with "=", "a==b" yields ["a", "b"], because the second "=" is
                                // found at index 0 and adds nothing.
                                int index;
                                while (true) {
                                    int sepIndex = line.indexOf(separator);
                                    if (sepIndex == -1) {
                                        if (!TextUtils.isEmpty(line)) items.add(line);
                                        break;
                                    } else {
                                        index = sepIndex;
                                    }
                                    if (index != 0) items.add(line.substring(0, index));
                                    line = line.substring(index + separator.length());
                                }
                            }
                        } else if (hasContent && separator.isEmpty()) {
                            // 无分隔符时整行作为一项
                            items.add(line);
                        }
                        if (!items.isEmpty()) {
                            // Only the first two pieces count: with "=", " key = val = x" maps
                            // "key" to "val" if "key" is whitelisted. A key with no value is
                            // skipped, and a later line with the same key overwrites an earlier
                            // one.
                            String itemKey = ((String) items.get(0)).trim();
                            if (!itemKey.isEmpty() && whiteSet.contains(itemKey) && items.size() > 1) {
                                map.put(itemKey, ((String) items.get(1)).trim());
                            }
                        }
                    } else {
                        // 包含法获取白名单中的数据
                        Iterator iterator = whiteSet.iterator();
                        while (iterator.hasNext()) {
                            String whiteKey = (String) iterator.next();
                            // Each whitelisted string found anywhere in the line maps to the whole
                            // untrimmed line, so a later matching line replaces an earlier one.
                            if (line.contains(whiteKey)) {
                                map.put(whiteKey, line);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // An error while reading ends the loop silently, and the entries collected before it are
        // still returned.
        return map;
    }

    public static String decode(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte first = (byte) (key ^ 0x78);
            bytes[0] = (byte) (bytes[0] ^ 0x7b);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ first);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 写文件
     *
     * @param file    写入的文件
     * @param content 写入文件内容
     */
    public static void writeFile(File file, String content) {
        FileOutputStream stream = null;
        try {
            File target = new File(file.toString());
            if (!target.exists()) {
                target.createNewFile();
            }
            // If the file cannot be written, nothing is written and no permissions change.
            if (file.canWrite()) {
                stream = new FileOutputStream(file);
                // The stream is already open and has truncated the file, so null content leaves it
                // empty once finally closes the stream.
                if (content == null) {
                    return;
                }
                stream.write(content.getBytes(decode("2e57443d43", 46)));
                if (DeviceChecks.isAtLeast(9)) {
                    // setReadable(true, false) grants read access to everyone. If it reports
                    // failure, Os.chmod sets the mode to read-only for owner, group and others,
                    // which also clears any write bits.
                    if (!file.setReadable(true, false) && DeviceChecks.isAtLeast(21)) {
                        Os.chmod(file.getAbsolutePath(),
                                OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH);
                    }
                } else {
                    // 低版本通过反射调用
                    Class fileClass = file.getClass();
                    // Looks up a public method of the file's class by this decoded name, taking
                    // two booleans, and calls it with (true, false).
                    String methodName = decode("0846417667545555535e59", 40);
                    Class[] paramTypes = new Class[2];
                    paramTypes[1] = paramTypes[0] = boolean.class;
                    fileClass.getMethod(methodName, paramTypes).invoke(file, Boolean.TRUE, Boolean.FALSE);
                }
            }
        } catch (Exception e) {
            // Any failure, including one from the reflective call, is described and discarded, so
            // the caller gets no signal.
            ErrorUtil.describe(e).toString();
        } finally {
            // Closing here also covers the early return for null content.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 获取文件的可读内容
     *
     * @param file 读取的文件
     * @return 文件内容
     */
    public static String readFile(File file) {
        FileInputStream stream = null;
        try {
            if (!file.exists() || !file.canRead()) {
                return null;
            }
            stream = new FileInputStream(file);
            // Makes a single read of up to 1024 bytes, so at most the first 1024 bytes come back,
            // and one read may return fewer.
            byte[] buffer = new byte[1024];
            int read = stream.read(buffer);
            stream.close();
            // An empty file makes read return -1, which yields null; a missing or unreadable file
            // and any exception also yield null.
            if (read == -1) {
                return null;
            }
            return new String(buffer, 0, read, decode("2e0a19601e", 115));
        } catch (Exception e) {
            ErrorUtil.describe(e).toString();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
