package com.telriren.android.bugly;

import java.io.File;

/** A crash file is worth sending when it holds something. */
public abstract class FileChecker {
    public static boolean checkFile(File file) {
        return file.isFile() && file.length() > 0;
    }
}
