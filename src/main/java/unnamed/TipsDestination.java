/*
 * MediaType with id "13" in which every TipsDestination equals every other, hashCode is one fixed
 * constant and toString is Tips, so any instance behaves like INSTANCE.
 */
package unnamed;

public final class TipsDestination extends MediaType {
    public static final TipsDestination INSTANCE = new TipsDestination("13");

    public TipsDestination(String id) {
        super(id);
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TipsDestination;
    }
    public final int hashCode() {
        int i = 356614843;
        return i;
    }
    public final String toString() {
        String str = "Tips";
        return str;
    }
}
