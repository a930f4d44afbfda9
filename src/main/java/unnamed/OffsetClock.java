/*
 * Returns the sum of the scroll bounds size, a velocity derived from the clock reading, and the
 * sampler's value for the content size.
 */
package unnamed;

public final class OffsetClock implements OffsetComputer {
    public final OffsetSampler sampler;
    public final TimeSource clock;
    public long lastTime;

    public OffsetClock(OffsetSampler sampler, TimeSource clock) {
        this.sampler = sampler;
        this.clock = clock;
        this.lastTime = 0L;
    }

    @Override
    public final long computeOffset(ScrollBounds scrollBounds, long containerSize, LayoutDirection layoutDirection, long contentSize) {
        long timeMicros = clock.read();
        // both packed halves are NaN: fall back to the last known value
        if ((0x7FFFFFFF7FFFFFFFL & timeMicros) == 0x7FC000007FC00000L) {
            timeMicros = lastTime;
        }
        // Stored even when the value came from the fallback.
        lastTime = timeMicros;
        long sample = sampler.sample(contentSize, 0L, layoutDirection);
        long vel = Globals.toVelocity(timeMicros);
        long boundsSize = scrollBounds.getSize();
        long base = OffsetMath.add(boundsSize, vel);
        return OffsetMath.add(base, sample);
    }
}
