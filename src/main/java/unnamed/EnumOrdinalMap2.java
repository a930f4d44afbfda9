/*
 * Builds a lookup from GeneratedMessageLite.MethodToInvoke ordinals to switch case numbers 1 to 7,
 * sized to the enum's constant count so every ordinal has a slot; slots left unset read 0.
 */
package unnamed;

/**
 * Maps ordinals to the case numbers of a switch.
 */
public abstract class EnumOrdinalMap2 {

    public static final int[] ENUM_ORDINAL_MAP = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            // For example, ordinal 3 selects case 1 and ordinal 0 selects case 6.
            ENUM_ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENUM_ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENUM_ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENUM_ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENUM_ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENUM_ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENUM_ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
