package unnamed

/** Failure helpers: each throws with the message it is given. */
object Logger2 {
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun argumentError(message: String): Nothing = throw IllegalArgumentException(message)
}
