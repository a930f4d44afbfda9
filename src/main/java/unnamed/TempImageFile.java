/*
 * Creates an image file named from a timestamp. It runs a file-creation block on the IO dispatcher
 * and turns the resulting location into a File. Construction requires the application reference to
 * be set already.
 */
package unnamed;

import android.app.Application;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class TempImageFile {
    public static final ThreadLocalFormatter FORMATTER;
    public final ContextFileLoader fileManager;

    static {
        ClockSource clockSource = new ClockSource();
        FORMATTER = new ThreadLocalFormatter(clockSource);
    }

    public TempImageFile() {
        Application application = ViewModelHelpers.application;
        if (application != null) {
            this.fileManager = new ContextFileLoader(application);
        } else {
            Logger2.error("CoreInitializer did not run. Make sure the imagepicker-core library is on the classpath.");
            throw null;
        }
    }

    public final File createImageFile() {
        Object format = FORMATTER.get();
        format.getClass();
        // The timestamp comes from the formatter that FORMATTER.get returns, formatted at the
        // current time.
        String timestamp = ((SimpleDateFormat) format).format(new Date());
        DispatcherHandle dispatcher = DispatcherDefaults.DEFAULT;
        // runBlocking keeps the calling thread waiting until the file-creation block returns its
        // result.
        FileResult2 fileResult = (FileResult2) BuildersKt.runBlocking(Dispatchers3.IO, new SuspendBlock(this, timestamp, null, 15));
        // A location with no path throws a NullPointerException here.
        return new File(Objects.requireNonNull(fileResult.location.getPath()));
    }
}
