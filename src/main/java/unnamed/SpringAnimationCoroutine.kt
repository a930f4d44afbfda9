package unnamed

import androidx.compose.animation.core.spring

import androidx.compose.foundation.MutatePriority

/**
 * Current speed and offset are read before the new speed is computed. Both drag branches use the
 * same target and the default priority.
 */
suspend fun SheetDragController.springAnimate(target: Float) {
    val speed = spring.currentValue.value
    val offset = spring.requireOffset()
    val newSpeed = spring.update(offset, target, speed)
    // Settle on the computed value only if it is accepted, otherwise return to the current one
    if (spring.provider(newSpeed)) {
        spring.anchoredDrag(newSpeed, MutatePriority.Default, AnimationStep(spring, target, null))
    } else {
        spring.anchoredDrag(speed, MutatePriority.Default, AnimationStep(spring, target, null))
    }
}
