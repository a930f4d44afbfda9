/*
 * Enumerates four HashMaps. With kind 0, each map indexes one group of Tables.groups by each
 * entry's key; with any other kind, each map is empty.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapEnumeration implements Enumeration {
    public final int kind;
    public int index;

    public MapEnumeration(int kind) {
        this.kind = kind;
        this.index = 0;
    }

    @Override
    public final boolean hasMoreElements() {
        switch (kind) {
            case 0:
            default:
                // reading the table makes sure it is initialised
                Identity[] keys = Tables.keys;
                // The count of four applies to every kind.
                return index < 4;
        }
    }

    @Override
    public final Object nextElement() {
        int i = 0;
        switch (kind) {
            case 0:
                HashMap map = new HashMap();
                Identity[] list = Tables.groups[index];
                while (i < list.length) {
                    Identity e = list[i];
                    // When a key repeats within a group, the map keeps the last entry.
                    map.put(e.key, e);
                    i++;
                }
                index++;
                return map;
            default:
                index++;
                return new HashMap();
        }
    }
}
