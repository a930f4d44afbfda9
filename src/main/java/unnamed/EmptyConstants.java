/*
 * Holds the constant defaultIndex, set to 0 during class initialization.
 */
package unnamed;

public abstract class EmptyConstants {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        new o46(0);
    }
}
