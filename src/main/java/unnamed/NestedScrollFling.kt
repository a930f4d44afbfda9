package unnamed

import androidx.compose.ui.unit.Velocity

// Moved unchanged out of LoginSessionCoroutine.kt (a mixed file).

/**
 * Returns the velocity consumed in total. Example: for 1000, the parent pre-consumes 200 and the
 * fling leaves 300 of the 800. If the parent then takes 100 after the fling, the result is 1000 -
 * (300 - 100) = 800.
 */
internal suspend fun ScrollController.flingWithNestedScroll(velocity: Velocity): Velocity {
    val consumedByParent = nestedScrollDispatcher.dispatchPreFling(velocity)
    val available = velocity - consumedByParent
    val velocityLeft = performFling(available)
    val consumedPost = nestedScrollDispatcher.dispatchPostFling(available - velocityLeft, velocityLeft)
    return velocity - (velocityLeft - consumedPost)
}
