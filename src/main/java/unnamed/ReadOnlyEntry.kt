/*
 * Implements an immutable Map.Entry whose kind chooses between entry-style value behaviour (kind
 * 0) and inherited behaviour for equals, hashCode and toString.
 */
package unnamed

open class ReadOnlyEntry<K, V>(
    private val kind: Int,
    final override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    // Kind 0 compares by key and value; other kinds keep identity semantics
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> {
            val entry = other as? Map.Entry<*, *>
            entry != null && entry.key == key && entry.value == value
        }
        else -> super.equals(other)
    }

    override fun hashCode(): Int = when (kind) {
        // Follows the Map.Entry hash rule, key hash xor value hash with null counted as 0, so
        // equal entries hash alike across map types.
        0 -> (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        0 -> "$key=$value"
        else -> super.toString()
    }
}
