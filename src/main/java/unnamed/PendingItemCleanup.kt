/*
 * Under the mutex, removes itemId from the pending set and drops its non-retained entries from the
 * list for groupKey. A missing group leaves the map unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun removePendingItem(mutex: Mutex, store: PendingItemStore, itemId: String, groupKey: Long) {
    mutex.withLock {
        store.pendingIds.remove(itemId)
        // When the group exists, the key is always rewritten; if every entry is filtered out, an
        // empty list stays under groupKey.
        store.itemsByGroup.update { current ->
            val items = current[groupKey]
            if (items != null) {
                // Drop entries with this id unless they are marked as retained
                current + (groupKey to items.filter { item -> !(item.id == itemId && !item.isRetained) })
            } else {
                current
            }
        }
    }
}
