/*
 * Fills a table once, at class load, from EnumOrdinals ordinals to switch case labels 1 to 7.
 */
package unnamed;

// Maps ordinals of EnumOrdinals to the case labels of a switch over it.
public abstract class EnumOrdinalsSwitchMap {
    /**
     * Sized to the enum's constant count; a slot that is never written keeps 0, which matches no
     * case label.
     */
    public static final int[] ordinalMap = new int[EnumOrdinals.values().length];

    static {
        try {
            // For example ordinal 3 maps to label 1, and ordinal 0 maps to label 6.
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
