/*
 * Derives the target value, duration and end velocity once, component by component, while the
 * object is constructed, using spec rules held by a VectorCache built from the spec's floatSpec.
 * The cache lends reusable vectors that are created on first use by copying the initial vector and
 * are then overwritten in place. Property initializers run in declaration order, so durationNanos
 * exists before velocityVector reads it. Before the finish, both query methods compute
 * per-component values on demand; afterwards they return the cached targetValue and
 * velocityVector.
 */
package unnamed

/**
 * Animation that computes and caches its target value, duration and end velocity on creation,
 * so they can be polled later.
 */
internal class AnimationSnapshot<T, V : AnimationVector>(
    animationSpec: SpecConfig,
    override val typeConverter: TwoWayConverter<T, V>,
    val initialValue: T,
    finalTargetValue: V
) : Animation2<T, V> {
    private val cache = VectorCache(animationSpec.floatSpec)

    override val isInfinite: Boolean
        get() = false

    private val initialVector = typeConverter.convertToVector(initialValue)
    private val targetVector = AppUtils2.copyArray(finalTargetValue)

    /**
     * Each component becomes spec.adjustTarget(initial, final) and is written into the cache's
     * shared target vector before conversion back to T.
     */
    override val targetValue: T = run {
        val targetVector = cache.targetVector ?: initialVector.copy().also { cache.targetVector = it }
        repeat(targetVector.size) { i ->
            val adjustedTarget = cache.spec.adjustTarget(
                initialVector = initialVector[i],
                targetValue = finalTargetValue[i]
            )
            targetVector[i] = adjustedTarget
        }
        typeConverter.convertFromVector(targetVector)
    }

    /**
     * The scratch vector only supplies the component count; the result is the largest
     * per-component durationFor, starting from 0, so durations 200 and 350 give 350, and an empty
     * vector gives 0.
     */
    override val durationNanos: Long = run {
        (cache.scratchVector ?: initialVector.copy()
            .also { cache.scratchVector = it }
            ).let { scratchVector ->
            var maxDuration = 0L
            repeat(scratchVector.size) {
                maxDuration = maxOf(maxDuration, cache.spec.durationFor(finalTargetValue[it]))
            }
            maxDuration
        }
    }

    private val velocityVector = AppUtils2.copyArray(
        cache.getVelocityVector(
            durationNanos,
            initialVector,
            finalTargetValue
        )
    ).apply {
        // Each component is clamped to plus or minus maxVelocity, so with maxVelocity 100 a
        // component of 250 becomes 100 and -250 becomes -100.
        val maxVelocity = cache.maxVelocity
        repeat(size) {
            set(
                it,
                MathUtils.clamp(get(it), -maxVelocity, maxVelocity)
            )
        }
    }

    override fun getValueFromNanos(playTimeNanos: Long): T =
        if (!isFinishedAt(playTimeNanos)) {
            val startVector = initialVector
            val endVector = targetVector
            typeConverter.convertFromVector(
                (cache.valueVector
                    ?: startVector.copy().also { cache.valueVector = it }
                    ).apply {
                    repeat(size) {
                        set(
                            it,
                            cache.spec.valueAt(
                                initialValue = startVector[it],
                                targetValue = endVector[it],
                                durationNanos = playTimeNanos
                            )
                        )
                    }
                }
            )
        } else {
            // Once finished, report the exact cached target value.
            targetValue
        }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V =
        if (!isFinishedAt(playTimeNanos)) {
            cache.getVelocityVector(playTimeNanos, initialVector, targetVector)
        } else velocityVector
}
