/*
 * Runs a reveal animation once both an anchor and an overlay report ready, and provides a locked
 * mutate helper. The reveal waits up to five seconds for both flags, and if they never arrive it
 * calls the completion callback and stops. Otherwise it waits a frame, looks up the anchor's
 * visible bounds, and picks a three-stage reveal when there is no target or a single reveal
 * followed by a highlight when there is. The callback is read from State when called, so the
 * latest lambda runs.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun animatedRevealSequence(
    onRevealCompleteState: State<() -> Unit>,
    targetBoundsState: MutableState<Rect?>,
    anchorRegistry: AnchorRegistry,
    anchorKey: String,
    loadingVisibleState: MutableState<Boolean>,
    revealAnimation: Animatable<Float, *>,
    highlightAnimation: Animatable<Float, *>,
    anchorReadyState: MutableState<Boolean>,
    overlayReadyState: MutableState<Boolean>,
) {
    // snapshotFlow emits on each change of either flag, and first { it } returns once both are
    // true. A null result means 5000 ms passed first.
    val ready = withTimeoutOrNull(5000L) {
        snapshotFlow { anchorReadyState.value && overlayReadyState.value }.first { it }
    }
    if (ready == null) {
        onRevealCompleteState.value()
        return
    }
    // Waits for the next frame before reading layout coordinates.
    withFrameNanos { }
    val root = anchorRegistry.rootCoordinates?.takeIf { it.isAttached }
    val container = root?.let { anchorRegistry.containerCoordinates?.takeIf { it.isAttached } }
    // The anchor is only used when part of it lies inside the visible container
    val targetBounds = if (root != null && container != null) {
        anchorRegistry.boundsOf(anchorKey)?.takeIf { bounds ->
            val visible = root.localBoundingBoxOf(container, true).intersect(bounds)
            visible.width > 0f && visible.height > 0f
        }
    } else {
        null
    }
    targetBoundsState.value = targetBounds
    loadingVisibleState.value = true
    // A null target takes the three-stage path of 850 + 500 + 650 = 2000 ms. A target gets 1100 ms
    // plus a 350 ms highlight.
    if (targetBoundsState.value == null) {
        revealAnimation.animateTo(0.45f, tween(durationMillis = 850, easing = ll2.a))
        revealAnimation.animateTo(0.55f, tween(durationMillis = 500, easing = ll2.c))
        revealAnimation.animateTo(1f, tween(durationMillis = 650, easing = ll2.a))
    } else {
        revealAnimation.animateTo(1f, tween(durationMillis = 1100, easing = ll2.a))
        highlightAnimation.animateTo(1f, tween(durationMillis = 350))
    }
    onRevealCompleteState.value()
}

/**
 * Builds a mutator from priority and this scope's Job, which coroutineScope always supplies, so !!
 * cannot fail. It passes the mutator to a, then runs block on receiver inside withLock and returns
 * its result.
 */
internal suspend fun <T, R> w56.mutateWithLock(priority: s56, receiver: T, block: suspend T.() -> R): R =
    coroutineScope {
        val mutator = u56(priority, coroutineContext[Job]!!)
        a(mutator)
        b.withLock {
            try {
                receiver.block()
            } finally {
                // Clear the current owner unless another mutator replaced it
                while (!a.compareAndSet(mutator, null) && a.get() === mutator) {
                }
            }
        }
    }
