package unnamed;

/**
 * The default timings and travel of an animation; AnimationDefaults gives the standard ones.
 */
public interface DefaultsSpec {
    long durationMillis();

    long longDurationMillis();

    long delayMillis();

    float distance();
}
