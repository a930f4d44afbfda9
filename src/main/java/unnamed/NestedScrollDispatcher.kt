/*
 * Forwards fling velocities from a nested-scroll node to its nearest parent node and supplies the
 * coroutine scope for nested scrolling. nestedScrollNode, child and coroutineScope start null, so
 * each dispatch returns a zero Velocity and requireCoroutineScope throws until they are assigned.
 */
package unnamed

import androidx.compose.ui.unit.Velocity

import kotlinx.coroutines.CoroutineScope

class NestedScrollDispatcher {
    /**
     * Reads coroutineScope on every call, so a later assignment to coroutineScope is picked up
     * unless scopeProvider itself is replaced.
     */
    internal var scopeProvider: () -> CoroutineScope? = { coroutineScope }
    internal var coroutineScope: CoroutineScope? = null
    internal var nestedScrollNode: NestedScrollDelegatingNode? = null
    internal var child: NestedScrollDelegatingNode? = null

    suspend fun dispatchPreFling(available: Velocity): Velocity {
        return nestedScrollNode?.findNearestParent()?.onPreFling(available) ?: Velocity(0L)
    }

    // Without a parent node the fallback node handles the post fling.
    suspend fun dispatchPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity = nestedScrollNode?.findNearestParent()?.onPostFling(consumed, available)
        ?: (child?.onPostFling(consumed, available) ?: Velocity(0L))

    /**
     * Throws IllegalStateException when the provider yields null, for example before
     * coroutineScope has been assigned.
     */
    fun requireCoroutineScope(): CoroutineScope = scopeProvider() ?: run {
        error(
            "in order to access nested coroutine scope you need to attach " +
                    "dispatcher to the `Modifier.nestedScroll` first."
        )
    }
}
