/*
 * Returns a fraction in 0..1 from the primary source, else from the secondary, else 1.0; execution
 * runs the primary source before the secondary.
 */
package unnamed

class ChainedProbe(
    val primary: ProbeSource,
    val secondary: ProbeSource,
) {
    fun firstValidFraction(): Double {
        val primaryValue = primary.currentValue()
        if (primaryValue != null && primaryValue.toDouble() in 0.0..1.0) return primaryValue.toDouble()

        val secondaryValue = secondary.currentValue()
        if (secondaryValue != null && secondaryValue.toDouble() in 0.0..1.0) return secondaryValue.toDouble()

        return 1.0
    }

    suspend fun runSequentially() {
        primary.execute()
        secondary.execute()
    }
}
