/*
 * Android DatabaseErrorHandler that, when sqlite reports corruption, wraps the raw database
 * through dbRegistry, logs it and hands the affected file paths to k26.a. For a closed database
 * only its own path is passed. For an open one it first reads the attached database list, then
 * closes the wrapper, and then passes every attached path, or the main path when the list could
 * not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;

public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {

    public final k26 callback;

    public final n4a dbRegistry;

    public DatabaseCorruptionHandler(k26 callback, n4a dbRegistry) {
        this.callback = callback;
        this.dbRegistry = dbRegistry;
    }

    @Override // android.database.DatabaseErrorHandler
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        int helperState = ee3.h;
        sQLiteDatabase.getClass();
        ae3 wrapped = cp0.z(this.dbRegistry, sQLiteDatabase);
        this.callback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrapped + ".path");
        SQLiteDatabase sQLiteDatabase2 = wrapped.a;
        if (!sQLiteDatabase2.isOpen()) {
            // A null path means nothing is passed to k26.a.
            String path = sQLiteDatabase2.getPath();
            if (path != null) {
                k26.a(path);
                return;
            }
        } else {
            // Stays null if getAttachedDbs throws, which makes the finally block fall back to the
            // main path.
            Iterable attachedDbs = null;
            try {
                try {
                    // The attached list is read while the database is still open; the close comes
                    // after it.
                    attachedDbs = sQLiteDatabase2.getAttachedDbs();
                } catch (SQLiteException ignored) {
                }
                try {
                    // close() declares no checked exception; this keeps the IOException handler valid
                    if (false) {
                        throw (IOException) null;
                    }
                    wrapped.close();
                } catch (IOException ignored) {
                }
            } finally {
                // Runs whether or not close succeeds, so the paths still reach k26.a; the second
                // element of each Pair from getAttachedDbs is that database's file path.
                if (attachedDbs != null) {
                    for (Pair pair : (Iterable<Pair>) attachedDbs) {
                        Object second = pair.second;
                        second.getClass();
                        k26.a((String) second);
                    }
                } else {
                    String path2 = sQLiteDatabase2.getPath();
                    if (path2 != null) {
                        k26.a(path2);
                    }
                }
            }
        }
    }
}
