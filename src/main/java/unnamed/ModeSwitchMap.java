/*
 * Lookup tables filled once in static initializers that turn enum ordinals into dense case numbers
 * for switch statements.
 */
package unnamed;

public abstract class ModeSwitchMap {
    /**
     * Mode ordinals 0, 1 and 2 map to cases 1, 2 and 3. Each store has its own guard, so one
     * failing entry does not stop the others.
     */
    public static final int[] $SwitchMap$unnamed$Mode = new int[Mode.values().length];

    static {
        try {
            $SwitchMap$unnamed$Mode[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Mode[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Mode[2] = 3;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Indexed by the ordinals from hw.T(): ordinal 3 maps to case 1, 4 to 2, 2 to 3, 5 to 4, 6 to
     * 5, 0 to 6 and 1 to 7. Slots that are never set stay 0.
     */
    public static final int[] ordinalMap = new int[hw.T().length];

    static {
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
