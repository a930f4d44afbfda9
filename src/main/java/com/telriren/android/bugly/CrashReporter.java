/*
 * Decides whether a throwable concerns this app and, if so, writes its stack trace to a new
 * timestamped file in a cache directory. handleThrowable is the entry point. shouldReport accepts
 * everything in the main process, and otherwise only throwables whose message or stack frames
 * mention the current process name. Saving relies on ContextHolder holding a context and on
 * AppInfo.init having set the process name.
 */
package com.telriren.android.bugly;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashReporter {

    public final boolean shouldReport(final Throwable t) {
        return this.isMainProcess() || this.containsProcessName(t);
    }

    public final void saveCrashLog(final Throwable t) {
        final Context context = ContextHolder.getContext();
        BuglyFileUtils.ensureCacheDir(context);
        try {
            // Older logs for this process are trimmed before the new file is created; an
            // IOException from either step is printed and the log is skipped.
            BuglyFileUtils.trimOldFiles(context, AppInfo.getProcessName());
            this.writeStackTrace(t, BuglyFileUtils.createTimestampedFile(context, AppInfo.getProcessName()));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void handleThrowable(final Throwable t) {
        if (this.shouldReport(t)) {
            this.saveCrashLog(t);
        }
    }

    public final boolean containsProcessName(final Throwable t) {
        final String message = t.getMessage();
        final String processName = AppInfo.getProcessName();
        // An empty message falls through to the stack-frame scan; null frames are skipped there.
        if (!TextUtils.isEmpty(message) && message.contains(processName)) {
            return true;
        }
        final StackTraceElement[] stackTrace = t.getStackTrace();
        for (int i = 0; i < stackTrace.length; ++i) {
            final StackTraceElement stackTraceElement = stackTrace[i];
            if (stackTraceElement != null && stackTraceElement.toString().contains(processName)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isMainProcess() {
        return AppInfo.isMainProcess();
    }

    public final void writeStackTrace(final Throwable t, final File file) throws IOException {
        // Closing the PrintWriter also closes the BufferedWriter and FileWriter beneath it.
        final BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
        final PrintWriter out = new PrintWriter(bufferedWriter);
        t.printStackTrace(out);
        out.flush();
        out.close();
    }
}
