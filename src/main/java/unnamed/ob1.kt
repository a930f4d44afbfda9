package unnamed

/** Collection helpers. */
object ob1 {
    @JvmStatic
    fun g(): List<Nothing> = emptyList()

    /** listOf(vararg). */
    @JvmStatic
    fun <T> j(elements: Array<out T>): List<T> = listOf(*elements)

    /** kotlin's throwIndexOverflow (an indexed loop past Int.MAX_VALUE). */
    @JvmStatic
    fun p(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
