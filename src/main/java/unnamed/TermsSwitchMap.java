/*
 * Lookup table for switching over TermsKind, sized to the number of enum constants and holding
 * case numbers 1, 2 and 3 at indices 0, 1 and 2.
 */
package unnamed;

public abstract class TermsSwitchMap {
    public static final int[] TermsSwitchMap;

    static {
        int[] map = new int[TermsKind.values().length];
        // Each assignment sits in its own try block, so a NoSuchFieldError from a missing constant
        // skips only that entry.
        try {
            TermsKind type = TermsKind.Terms;
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TermsKind type = TermsKind.Terms;
            map[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TermsKind type = TermsKind.Terms;
            map[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        TermsSwitchMap = map;
    }
}
