/*
 * Tracks one key of a DiskLruCache: two clean files and two temporary dirty files, their lengths,
 * and flags that decide whether the entry can be read. snapshot returns a reader only when the
 * entry is readable, has no editor in progress, is not a zombie, and all of its clean files exist;
 * otherwise it returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {
    public final DiskLruCache cache;
    public final ArrayList cleanFiles;
    public CacheEditor currentEditor;
    public final ArrayList dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public int sequenceNumber;
    public boolean zombie;

    public DiskCacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // For key "abc" the loop produces abc.0 and abc.0.tmp, then abc.1 and abc.1.tmp; setLength
        // trims the builder back to "abc." between rounds.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final BufferedCloseable snapshot() {
        if (this.readable) {
            if (this.currentEditor != null || this.zombie) {
                return null;
            }
            ArrayList clean = this.cleanFiles;
            int size = clean.size();
            for (int i = 0; i < size; i++) {
                FilePath path = (FilePath) clean.get(i);
                // A single missing clean file invalidates the whole entry: the entry is removed
                // from the cache and no snapshot is returned.
                if (!this.cache.fileSystem.exists(path)) {
                    try {
                        // removeEntry can throw IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        this.cache.removeEntry(this);
                    } catch (IOException ignored) {
                    }
                    return null;
                }
            }
            // Incremented only when a snapshot is actually created, after every clean file has
            // been found.
            this.sequenceNumber++;
            return new BufferedCloseable(this.cache, this);
        }
        return null;
    }
}
