/*
 * Runs a fling through the animator and feeds each animated delta to the pager's scroll dispatch.
 * Afterwards it snaps the pager onto its current page when only a tiny offset is left, and returns
 * what the fling reported.
 */
package unnamed

import kotlin.math.abs

class ScrollAnimation(
    val animator: CallbackSet,
    val state: AnimatedPager
) : Inspector {
    override suspend fun animate(scope: DragDelta, initialVelocity: Float): Float {
        val consumed = animator.fling(scope, initialVelocity) { valueToAnimate ->
            state.dispatchScroll(valueToAnimate)
        }

        with(state) {
            // Settle on the current page once the remaining offset is negligible.
            if (offsetFraction() == 0f || !(abs(offsetFraction()) < 0.001)) {
                offsetFraction()
            } else {
                val targetPage = currentPage()

                // When a scroll is pending, a pager task is launched in the layout's coroutine
                // scope before settling.
                if (pendingScroll.isPending()) {
                    CoroutineLauncher.launch(layoutState.value.coroutineScope, null, null, PagerTask(this, null, 3), 3)
                }

                settle(
                    newPage = targetPage,
                    newOffset = 0f,
                    fromScrollOrScrolled = false
                )
            }
        }
        return consumed
    }
}
