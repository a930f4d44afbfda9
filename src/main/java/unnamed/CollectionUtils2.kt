package unnamed

/** Collection helpers under the name the outbox code uses. */
object CollectionUtils2 {
    /** The collection's size, or [default] for an iterable of unknown size. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    /** The same size under the standard library's name. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int = sizeOrDefault(iterable, default)
}
