/*
 * Measure scope that pairs a fixed layout direction with another zn4. Every unit or density method
 * forwards to density, and getLayoutDirection returns the stored direction. m0 checks the
 * requested size and wraps it, with the alignment lines and rulers, in a no4 result. The scope
 * holds no other state.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DelegatingMeasureScope implements zj5, zn4 {
    public final dv4 layoutDirection;
    public final zn4 density;

    public DelegatingMeasureScope(zn4 density, dv4 layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final float A0(long value) {
        return density.A0(value);
    }

    @Override
    public final long K(float value) {
        return density.K(value);
    }

    @Override
    public final float P(int value) {
        return density.P(value);
    }

    @Override
    public final float T(float value) {
        return density.T(value);
    }

    @Override
    public final float Y() {
        return density.Y();
    }

    @Override
    public final float a() {
        return density.a();
    }

    @Override
    public final boolean b0() {
        return density.b0();
    }

    @Override
    public final float f0(float value) {
        return density.f0(value);
    }

    @Override
    public final dv4 getLayoutDirection() {
        return layoutDirection;
    }

    @Override
    public final yj5 m0(int width, int height, Map alignmentLines, Function1 rulers, Function1 placementBlock) {
        // Negative sizes are raised to 0, so width -5 becomes 0 before the range check.
        int clampedWidth = width >= 0 ? width : 0;
        int clampedHeight = height >= 0 ? height : 0;
        // Masking with ~0xFFFFFF finds any bit above the low 24. So 16777215 (0xFFFFFF) passes and
        // 16777216 (0x1000000) is reported through ri4.b. If ri4.b returns, the no4 is still built
        // with the out-of-range size.
        if ((clampedWidth & ~0xFFFFFF) != 0 || (clampedHeight & ~0xFFFFFF) != 0) {
            String s = "Size(" + clampedWidth + "" + clampedHeight + ") is out of range. Each dimension must be between 0 and 16777215.";
            ri4.b(s);
        }
        return new no4(clampedWidth, clampedHeight, alignmentLines, rulers);
    }

    @Override
    public final long p(float value) {
        return density.p(value);
    }

    @Override
    public final long q(long value) {
        return density.q(value);
    }

    @Override
    public final int t0(float value) {
        return density.t0(value);
    }

    @Override
    public final float y(long value) {
        return density.y(value);
    }

    @Override
    public final long y0(long value) {
        return density.y0(value);
    }
}
