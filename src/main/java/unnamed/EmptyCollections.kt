package unnamed

/** The stdlib's empty collections under the name the callers use. */
object EmptyCollections {
    @JvmStatic
    fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()
}
