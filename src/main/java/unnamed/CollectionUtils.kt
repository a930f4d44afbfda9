package unnamed

/** kotlin.collections builders and helpers under the name the app's Java and Kotlin files call them by. */
object CollectionUtils {
    /** listOf(*array): a fixed-size list view of the array. */
    @JvmStatic fun <T> fromArray(array: Array<out T>): List<T> = array.asList()

    /** A copy of the array as a list. */
    @JvmStatic fun <T> toList(elements: Array<out T>): List<T> = elements.toList()

    @JvmStatic fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)

    /** Appends [elements] to [destination]. */
    @JvmStatic fun <T> addAll(elements: Iterable<T>, destination: MutableCollection<in T>): Boolean = destination.addAll(elements)

    /** A read-only set of the given elements, in the given order (the callers hold it as a Set). */
    @JvmStatic fun <T> listOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)

    @JvmStatic fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)
}

/** A read-only copy of [map] that keeps its order (KeyUtils is where the app's Kotlin files call it). */
fun <K, V> KeyUtils.toImmutableMap(map: Map<K, V>): Map<K, V> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
