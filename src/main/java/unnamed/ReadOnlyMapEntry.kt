/*
 * Immutable key-value pair serving as a Map.Entry, printed as MapEntry.
 */
package unnamed

internal data class ReadOnlyMapEntry<out K, out V>(
    override val key: K,
    override val value: V,
) : Map.Entry<K, V> {
    override fun toString(): String = "MapEntry(key=$key, value=$value)"
}
