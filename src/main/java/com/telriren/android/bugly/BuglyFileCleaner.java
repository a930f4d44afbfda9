/*
 * Sends and removes cached report files. cleanMatchingFiles starts one thread per cache file whose
 * name begins with the prefix for the given tag. Each CleanTask reads its file, line by line with
 * a size cap when isCompressedName accepts the name and as raw bytes otherwise. It posts the
 * content through ReportUtils and deletes the file only when the send returns true.
 */
package com.telriren.android.bugly;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class BuglyFileCleaner {
    /**
     * Static and mutable: Bugly.setCustomHost overwrites it.
     */
    public static String fileTag = decode(new byte[]{}, 83);

    // Decodes bytes XOR-masked with a position-dependent key derived from the seed.
    public static String decode(byte[] data, int seed) {
        byte[] decoded = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Same scheme as Bugly.decode, but with a seed offset of 52, so strings encoded for
            // one class do not decode in the other.
            decoded[i] = (byte) (data[i] ^ ((((i * 31) + (seed + 52)) & 0xFF) ^ 0x5A ^ i));
        }
        return new String(decoded, Charset.forName(new String(new char[]{})));
    }

    public static void cleanMatchingFiles(Context context, String tag) {
        String cacheDir = BuglyFileUtils.getCacheDirPath(context);

        ArrayList<File> tempFiles = BuglyFileUtils.listMatchingFiles(cacheDir, tag);

        for (File tempFile : tempFiles) {
            // The tag is built anew for each file, from whatever fileTag holds at that moment.
            CleanTask task = new CleanTask(tempFile, buildFileTag());
            new Thread(task).start();
        }
    }

    public static String buildFileTag() {
        String suffix = decode(new byte[]{}, 14);
        return fileTag + suffix;
    }

    public static class CleanTask implements Runnable {

        public File file;
        public String tag;

        public CleanTask(File file, String tag) {
            this.file = file;
            this.tag = tag;
        }

        @Override
        public void run() {
            boolean shouldDelete;

            File tempFile = file;

            if (BuglyFileUtils.isCompressedName(tempFile.getAbsolutePath())) {
                // Outside the main process, a file that FileChecker rejects is deleted without
                // being sent.
                if (!AppInfo.isMainProcess() && !FileChecker.checkFile(tempFile)) {
                    tempFile.delete();
                    return;
                }

                String content = BuglyFileUtils.readFileLines(tempFile);

                shouldDelete = ReportUtils.sendReportVariant(tag, content);
            } else {
                String content = BuglyFileUtils.readFileContent(tempFile);

                shouldDelete = ReportUtils.sendReport(tag, content);
            }

            // When the send returns false the file stays on disk, and a later cleanMatchingFiles
            // call picks it up again.
            if (shouldDelete) {
                tempFile.delete();
            }
        }
    }
}
