package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Moved unchanged out of CheckInCoroutine.kt (a body of another feature beside the check-in's):
// ActiveItemTracker, LocalItemStore and StoreContext are defined nowhere, and no file calls it.

/**
 * Updates the store when [itemId] is still the tracker's active item.
 */
fun syncActiveItem(
    enabled: Boolean,
    itemId: Long?,
    tracker: ActiveItemTracker,
    value: Long,
): suspend CoroutineScope.() -> Unit = {
    if (enabled && itemId != null) {
        val activeId = tracker.activeId()
        if (activeId != null && activeId == itemId) {
            // The tracker's store must be a LocalItemStore, or this cast throws.
            val store = tracker.store as LocalItemStore
            withContext(StoreContext.dispatcher) {
                store.update(value, itemId)
            }
        }
    }
}
