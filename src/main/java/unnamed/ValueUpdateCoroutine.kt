/*
 * Moves a SlideState between values. When startValue and endValue differ, it calls animateToValue
 * with startValue and the current value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ValueUpdateCoroutine(
    private val startValue: Float,
    private val endValue: Float,
    private val animationState: SlideState,
    private val targetKey: Keyed
) {
    suspend fun run(scope: CoroutineScope) {
        if (startValue != endValue) {
            animationState.animateToValue(startValue, animationState.currentValue.value)
        }
        if (startValue == endValue) {
            val highlight = animationState.highlight
            // With equal values, it snaps only when a highlight exists and the target or the
            // current value is not already targetKey. The snap runs under the state's mutex.
            if (highlight != null && (animationState.targetValue.value != targetKey || animationState.currentValue.value != targetKey)) {
                LockedRunner.run(animationState.mutex) {
                    animationState.snapTo(targetKey, highlight)
                }
            }
        }
    }
}
