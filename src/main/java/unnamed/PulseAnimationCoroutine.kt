/*
 * Drives the animator by switchId. Three branches animate to 0, two of them with tweens of 220 and
 * 200. Any other value waits 200, overshoots to 1.1 over a tween of 150 and settles at 1.0 over
 * 50.
 */
package unnamed

internal suspend fun pulseAnimation(animator: ProgressAnimator, switchId: Int) {
    when (switchId) {
        0 -> {
            animator.animate(0.0f, tweenSpec(220))
        }
        1 -> {
            animator.animate(0.0f)
        }
        2 -> {
            animator.animate(0.0f, tweenSpec(200))
        }
        else -> {
            delayCoroutine(200L)
            animator.animate(1.1f, tweenSpec(150))
            animator.animate(1.0f, tweenSpec(50))
        }
    }
}
