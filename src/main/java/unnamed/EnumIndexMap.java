/*
 * Holds a lookup table that turns an ordinal of protobuf's GeneratedMessageLite.MethodToInvoke
 * into a small case number; the table is filled once by the static initializer.
 */
package unnamed;

/**
 * Switch map from the ordinals of an enum to case numbers.
 */
public abstract class EnumIndexMap {
    public static final int[] ordinalMap;
    static {
        // The array is sized to the enum's value count. Ordinals 3, 4, 2, 5, 6, 0 and 1 map to 1
        // through 7 in that order, and any other ordinal keeps 0.
        ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
