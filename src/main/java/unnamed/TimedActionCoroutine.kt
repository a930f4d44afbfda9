/*
 * Picks a scroll action by actionType. Type 0 runs a user-input priority scroll, 1 and 2 apply an
 * unanimated or animated scroll with durationMs, and any other type flings with the packed delta
 * and returns the fling's result.
 */
package unnamed

suspend fun ScrollHostNode.`timedAction`(
    actionType: Int,
    durationMs: Long,
    delta: PackedOffset,
): Any? {
    return when (actionType) {
        0 -> {
            scrollController.scrollWithPriority(
                priority = ScrollPriority.UserInput,
                block = ScrollAction(durationMs, null, 1),
            )
            Unit
        }
        1 -> {
            scrollController.`applyScroll`(durationMs, animate = false)
            Unit
        }
        2 -> {
            scrollController.`applyScroll`(durationMs, animate = true)
            Unit
        }
        else -> FlingHelper.fling(scrollController, delta.packedValue)
    }
}
