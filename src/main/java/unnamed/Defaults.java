/*
 * Exposes nine DefaultContext constants, A through I, each built once during class loading by
 * Keymap.fromString.
 */
package unnamed;

public abstract class Defaults {
    public static final DefaultContext EMPTY_STRING_A;
    public static final DefaultContext EMPTY_STRING_B;
    public static final DefaultContext EMPTY_STRING_C;
    public static final DefaultContext EMPTY_STRING_D;
    public static final DefaultContext EMPTY_STRING_E;
    public static final DefaultContext EMPTY_STRING_F;
    public static final DefaultContext EMPTY_STRING_G;
    public static final DefaultContext EMPTY_STRING_H;
    public static final DefaultContext EMPTY_STRING_I;

    static {
        DefaultContext defaultContext = DefaultContext.DEFAULT;
        // All nine receive the same argument, so whether they end up as one shared object or nine
        // distinct ones is up to Keymap.fromString, not this class.
        EMPTY_STRING_A = Keymap.fromString("");
        EMPTY_STRING_B = Keymap.fromString("");
        EMPTY_STRING_C = Keymap.fromString("");
        EMPTY_STRING_D = Keymap.fromString("");
        EMPTY_STRING_E = Keymap.fromString("");
        EMPTY_STRING_F = Keymap.fromString("");
        EMPTY_STRING_G = Keymap.fromString("");
        EMPTY_STRING_H = Keymap.fromString("");
        EMPTY_STRING_I = Keymap.fromString("");
    }

}
