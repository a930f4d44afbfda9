/*
 * Holds shared RoundedCornerShape constants from DpFactory.create, each named after the value
 * passed in, plus zeroCorner, a CornerExtent of 0. The static block builds them once, when the
 * class is first used.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class IconSizes {

    public static final RoundedCornerShape size8;
    public static final RoundedCornerShape size4;
    public static final RoundedCornerShape size32;
    public static final RoundedCornerShape size20;
    public static final RoundedCornerShape size12;
    public static final RoundedCornerShape size48;
    public static final RoundedCornerShape size28;
    public static final RoundedCornerShape size16;
    public static final CornerExtent zeroCorner;
    static {
        RoundedCornerShape dp = DpFactory.create(48.0f);
        size48 = dp;
        size28 = DpFactory.create(28.0f);
        size32 = DpFactory.create(32.0f);
        size4 = DpFactory.create(4.0f);
        size16 = DpFactory.create(16.0f);
        size20 = DpFactory.create(20.0f);
        size12 = DpFactory.create(12.0f);
        size8 = DpFactory.create(8.0f);
        new CornerExtent(48.0f);
        new CornerExtent(28.0f);
        new CornerExtent(32.0f);
        new CornerExtent(4.0f);
        new CornerExtent(16.0f);
        new CornerExtent(20.0f);
        new CornerExtent(12.0f);
        zeroCorner = new CornerExtent(0.0f);
        new CornerExtent(8.0f);
    }
}
