/*
 * Shared static constants: an index of zero and packed Constraints whose four bounds are all zero.
 */
package unnamed;

public abstract class LayoutConstants {
    public static final long zeroConstraints;
    public static final int zeroIndex;

    static {

        zeroIndex = 0;

        zeroConstraints = androidx.compose.ui.unit.ConstraintsKt.Constraints(
                0,
                0,
                0,
                0
        );
    }
}
