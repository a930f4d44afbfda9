/*
 * Supplies fixed animation settings through DefaultsSpec: a 300 ms standard duration, a 400 ms
 * long duration, no delay, and a distance of 16.
 */
package unnamed;

public final class AnimationDefaults implements DefaultsSpec {
    @Override // unnamed.DefaultsSpec
    public final long durationMillis() {
        return 300L;
    }

    @Override // unnamed.DefaultsSpec
    public final long longDurationMillis() {
        return 400L;
    }

    @Override // unnamed.DefaultsSpec
    public final long delayMillis() {
        return 0L;
    }

    @Override // unnamed.DefaultsSpec
    public final float distance() {
        return 16.0f;
    }
}
