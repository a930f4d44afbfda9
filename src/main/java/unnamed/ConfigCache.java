/*
 * Holds a lock, an insertion-ordered entry map and a version starting at -1, then builds a
 * ConfigStore bound to this cache; a null context fails at once in getClass().
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public final class ConfigCache {

    public final ConfigStore store;
    public volatile int version;
    public final Object lock;
    public final LinkedHashMap entries;

    public ConfigCache(Context context) {
	    context.getClass();
	    this.lock = new Object();
	    this.entries = new LinkedHashMap<>();
	    this.version = -1;
	    this.store = new ConfigStore(context, this);
    }

}
