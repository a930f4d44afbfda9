/*
 * Builds a table that turns an index of ExceptionHelper.ordinals(9) into a case number from 1 to
 * 9. Indexes 0 and 1 keep their order, index 6 takes case 3, indexes 2 to 5 move up by one, and
 * indexes 7 and 8 map to 8 and 9.
 */
package unnamed;

public abstract class SwitchIndexMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ExceptionHelper.ordinals(9).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[4] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[5] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[7] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[8] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        // Any slot not assigned above stays 0, which matches none of the case numbers 1 to 9.
        $EnumSwitchMapping$0 = iArr;
    }
}
