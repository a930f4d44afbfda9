package unnamed;

import java.util.TreeMap;

/** One dex file's part of a baseline profile: its key, sizes, hot classes and method flags. */
public class ProfileEntry {
    public final String apkName;
    public final String dexName;
    public final long dexChecksum;
    public long typeIdCount;
    public int classSetSize;
    public final int hotMethodRegionSize;
    public final int numMethodIds;
    public int[] classes;
    /** Method index to its flags (hot 1, startup 2, post-startup 4). */
    public final TreeMap methods;

    public ProfileEntry(String apkName, String dexName, long dexChecksum, int classSetSize, int hotMethodRegionSize, int numMethodIds, int[] classes, TreeMap methods) {
        this.apkName = apkName;
        this.dexName = dexName;
        this.dexChecksum = dexChecksum;
        this.classSetSize = classSetSize;
        this.hotMethodRegionSize = hotMethodRegionSize;
        this.numMethodIds = numMethodIds;
        this.classes = classes;
        this.methods = methods;
    }
}
