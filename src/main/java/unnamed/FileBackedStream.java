/*
 * Wraps a FileOutputStream as a FilterOutputStream so that writes go to it, and keeps the File it
 * writes to so getFile can report it through FileHolder.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileBackedStream extends java.io.FilterOutputStream implements FileHolder {
    public final File file;
    public final FileOutputStream stream;

    public FileBackedStream(FileOutputStream fileOutputStream, File file) {
        super(fileOutputStream);
        this.stream = fileOutputStream;
        this.file = file;
    }

    @Override
    public final File getFile() {
        return this.file;
    }
}
