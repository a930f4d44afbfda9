/*
 * Manages report files in a subdirectory of the app cache directory. It creates files named from a
 * tag and a millisecond timestamp, and lists files by a prefix plus the sanitized tag. It also
 * trims a tag's files to the nine newest once ten or more exist. Contents are read either line by
 * line with a size cap or as raw bytes. Both readers swallow errors and return whatever was read,
 * so callers get partial or empty strings rather than exceptions.
 */
package com.telriren.android.bugly;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BuglyFileUtils {
    public static final String DIR_NAME = decode(new byte[]{}, 210);
    public static final String PREFIX = decode(new byte[]{}, 105);
    public static final String EXTENSION = decode(new byte[]{}, 118);

    /**
     * createNewFile throws IOException when the parent directory is missing, so ensureCacheDir has
     * to run first. A second call with the same tag in the same millisecond returns the existing
     * file.
     */
    public static File createTimestampedFile(Context context, String tag) throws IOException {
        String tempDir = getCacheDirPath(context);

        long timestamp = System.currentTimeMillis();

        String sanitizedTag = tag.replace(decode(new byte[]{}, 129), decode(new byte[]{}, 212));

        String fullPath = tempDir + File.separator + decode(new byte[]{}, 109) +
                sanitizedTag + decode(new byte[]{}, 117) +
                timestamp + decode(new byte[]{}, 64);

        File file = new File(fullPath);

        if (!file.exists()) {
            file.createNewFile();
        }

        return file;
    }


    public static String readFileLines(File file) {
        StringBuilder content = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);

            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
                // A separator from decode is appended after every line, including the last.
                content.append(decode(new byte[]{}, 124));

                // The limit is 60*1024 = 61440 chars and is checked after appending, so the result
                // can exceed it by one line. The reader uses the platform default charset.
                if (content.length() > 60 * 1024) {
                    break;
                }
            }
        } catch (Throwable t) {
        } finally {
            IoUtils.close(fis);
            IoUtils.close(isr);
            IoUtils.close(reader);
        }

        return content.toString();
    }

    public static boolean isCompressedName(String filePath) {
        return filePath.endsWith(decode(new byte[]{}, 91));
    }

    public static long parseTimestamp(String fileName) {
        try {
            // Strips the name with a pattern from decode before parsing. Any failure, such as
            // nothing numeric left or a value beyond the long range, gives 0.
            String numericPart = fileName.replaceAll(decode(new byte[]{}, 194), decode(new byte[]{}, 177));
            return Long.parseLong(numericPart);
        } catch (Exception e) {
            return 0L;
        }
    }
    public static void ensureCacheDir(Context context) {
        String path = getCacheDirPath(context);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void trimOldFiles(Context context, String tag) {
        try {
            String cacheDir = getCacheDirPath(context);

            List<File> logFiles = listMatchingFiles(cacheDir, tag);

            // For example, 12 files are sorted newest first and subList(9, 12) deletes three,
            // leaving nine. Exactly 10 files loses one. A file whose timestamp parses to 0 sorts
            // last and is deleted first.
            if (logFiles.size() >= 10) {
                // Newest first, so the oldest files end up past index 9.
                Collections.sort(logFiles, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        long diff = getTimestamp(f1.getName()) - getTimestamp(f2.getName());
                        if (diff > 0L) {
                            // A positive diff means f1 is newer, so f1 is placed before f2.
                            return -1;
                        }

                        return diff == 0L ? 0 : 1;
                    }
                });

                List<File> oldestFiles = logFiles.subList(9, logFiles.size());
                for (File willDelete : oldestFiles) {
                    willDelete.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static long getTimestamp(String fileName) {
        return parseTimestamp(fileName);
    }

    // Decodes bytes XOR-masked with a position-dependent key derived from the seed.
    public static String decode(byte[] data, int seed) {
        byte[] decoded = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Same scheme as Bugly.decode, but with a seed offset of 213.
            decoded[i] = (byte) (data[i] ^ ((((i * 31) + (seed + 213)) & 0xFF) ^ 0x5A ^ i));
        }
        return new String(decoded, Charset.forName(new String(new char[]{})));
    }

    public static String getCacheDirPath(Context context) {
        // The path is rebuilt from getCacheDir() on every call, and nothing is cached.
        return context.getCacheDir().getAbsolutePath() + File.separator + decode(new byte[]{}, 49);
    }

    /**
     * Returns an empty list when the directory is missing or listFiles gives null. Only regular
     * files whose names start with the expected prefix are added.
     */
    public static ArrayList listMatchingFiles(String cacheDir, String tag) {
        ArrayList matchedTempFiles = new ArrayList();

        File cacheDirFile = new File(cacheDir);
        if (cacheDirFile.exists()) {
            File[] files = cacheDirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    String sanitizedTag = tag.replace(decode(new byte[]{}, 45), decode(new byte[]{}, 128));
                    String expectedPrefix = decode(new byte[]{}, 22) + sanitizedTag;

                    boolean matchesPrefix = file.getName().startsWith(expectedPrefix);
                    if (file.isFile() && matchesPrefix) {
                        matchedTempFiles.add(file);
                    }
                }
            }
        }

        return matchedTempFiles;
    }

    public static String readFileContent(File file) {
        StringBuilder result = new StringBuilder();
        FileInputStream fileIn = null;
        BufferedInputStream bufferedIn = null;

        try {
            fileIn = new FileInputStream(file);
            bufferedIn = new BufferedInputStream(fileIn);

            // Reads in 1024-byte chunks with no size cap, unlike readFileLines. Each chunk is
            // turned into text with the platform default charset.
            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = bufferedIn.read(buffer)) != -1) {
                String chunk = new String(buffer, 0, bytesRead);
                result.append(chunk);
            }

        } catch (Throwable t) {
        } finally {
            IoUtils.close(fileIn);
            IoUtils.close(bufferedIn);
        }

        return result.toString();
    }
}
