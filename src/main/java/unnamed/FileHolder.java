package unnamed;

import java.io.File;

/**
 * Something written to or read from a file, which it hands out.
 */
public interface FileHolder {
    File getFile();
}
