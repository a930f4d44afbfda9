package unnamed;

public abstract class LayoutConstants {
    public static final long zeroConstraints;
    public static final int zeroIndex;

    static {

        zeroIndex = 0;

        zeroConstraints = CommonUtilsKt.packFourInts(
                0,
                0,
                0,
                0
        );
    }
}
