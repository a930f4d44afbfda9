/*
 * Wraps one StackEntry as an EntryScene keyed by its contentKey, exposing the given items and
 * drawing the entry's own Content. Equality and hashCode combine key, entry and items only, so
 * factory plays no part in either.
 */
package unnamed

import androidx.compose.runtime.Composable

class KeyedEntries(
    private val source: StackEntry,
    override val items: List<Any?>,
    private val factory: () -> Unit,
) : EntryScene {
    override val key: Any = source.contentKey
    override val entries: List<StackEntry> = listOf(source)
    override val visibleItems: List<Any?> = items
    override val cachedState: @Composable () -> Unit = { source.Content() }

    override fun equals(other: Any?): Boolean =
        other is KeyedEntries &&
                key == other.key &&
                source == other.source &&
                items == other.items

    override fun hashCode(): Int = (key.hashCode() * 31 + source.hashCode()) * 31 + items.hashCode()
}
