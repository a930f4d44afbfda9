/*
 * Creates one of two files for a ProcessCoordinator, chosen by variant: 0 prepares and returns the
 * lock file, and any other value prepares the counter file, maps it through the native library and
 * returns a MappedCounter. Each path joins the coordinator's directory path with a stored file
 * name and calls prepareFile first. Any throwable, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class SharedCounterInit implements Function0 {
    public final int variant;
    public final ProcessCoordinator coordinator;

    public SharedCounterInit(ProcessCoordinator coordinator, int variant) {
        this.variant = variant;
        this.coordinator = coordinator;
    }

    @Override
    public final Object invoke() {
        try {
            switch(this.variant) {
                case 0: {
                    String lockFileName = this.coordinator.lockFileName;
                    // The name is appended with no separator added, so any separator must already
                    // be part of lockFileName.
                    File file = new File(this.coordinator.directory.getAbsolutePath() + lockFileName);
                    ProcessCoordinator.prepareFile(file);
                    return file;
                }
                default: {
                    SharedCounterFactory.INSTANCE.getClass();
                    String counterFileName = this.coordinator.counterFileName;
                    File file = new File(this.coordinator.directory.getAbsolutePath() + counterFileName);
                    ProcessCoordinator.prepareFile(file);
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // The descriptor is closed in finally on every path, success included; the
                        // MappedCounter holds only the library and the mapped address.
                        parcelFileDescriptor = ParcelFileDescriptor.open(file, 0x38000000);
                        NativeSharedCounter nativeSharedCounter1 = NativeCounterLoader.counter;
                        if(nativeSharedCounter1 != null) {
                            int fd = parcelFileDescriptor.getFd();
                            // A non-zero result means truncation failed; null is returned only if
                            // Logger2.fail returns.
                            if(nativeSharedCounter1.nativeTruncateFile(fd) != 0) {
                                Logger2.fail("Failed to truncate counter file");
                                return null;
                            }
                            long counterAddress = nativeSharedCounter1.nativeCreateSharedCounter(fd);
                            // Any negative address is treated as a failed mapping.
                            if(counterAddress < 0L) {
                                Logger2.fail("Failed to mmap counter file");
                                return null;
                            }
                            return new MappedCounter(nativeSharedCounter1, counterAddress);
                        }
                        // Reached when NativeCounterLoader has no counter loaded.
                        Logger2.failState("DataStore failed to load the native library to create SharedCounter.");
                        return null;
                    }
                    finally {
                        if(parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                    }
                }
            }
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from invoke(), which cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates as is and no return value is
        // ever produced.
        throw (T)thrown;
    }
}
