/*
 * Abstract base over r1 that exposes a single zero flag constant.
 */
package unnamed;

public abstract class ConstantsBase extends r1 {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

}
