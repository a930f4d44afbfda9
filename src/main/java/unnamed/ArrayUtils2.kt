package unnamed

/** Array helpers under the name the code calls them by. */
object ArrayUtils2 {
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()
}
