/*
 * Fixed set of fourteen constants, each pairing a label with a group number; labels repeat across
 * groups, so an instance is told apart by identity or group, not by label.
 */
package unnamed;

public final class v93 {
    public static final v93 c;
    public static final v93 d;
    public static final v93 e;
    public static final v93 f;
    public static final v93 g;
    public static final v93 h;
    public static final v93 i;
    public static final v93 j;
    public static final v93 k;
    public static final v93 l;
    public static final v93 m;
    public static final v93 n;
    public static final v93 o;
    public static final v93 p;
    public final int a;
    public final String b;

    static {
        // The constants are only created here, but the constructor is public, so other instances
        // with equal fields can exist without being identical.
        v93 none = new v93("NONE", 0);
        c = none;
        v93 full = new v93("FULL", 0);
        d = full;
        e = new v93("TINK", 1);
        f = new v93("CRUNCHY", 1);
        g = new v93("NO_PREFIX", 1);
        h = new v93("TINK", 2);
        i = new v93("NO_PREFIX", 2);
        j = new v93("TINK", 3);
        k = new v93("CRUNCHY", 3);
        l = new v93("NO_PREFIX", 3);
        m = new v93("TINK", 4);
        n = new v93("CRUNCHY", 4);
        o = new v93("LEGACY", 4);
        p = new v93("NO_PREFIX", 4);
    }

    public v93(String str, int i1) {
        this.a = i1;
        this.b = str;
    }

    @Override
    public final String toString() {
        // Only the label is printed, so e and h show the same text although their groups are 1 and
        // 2.
        int group = this.a;
        return this.b;
    }
}
