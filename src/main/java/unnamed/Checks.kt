package unnamed

/** The stdlib's precondition helpers (check, require, checkNotNull, error) as the app's lowered code calls them. */
object Checks {
    @JvmStatic fun fail(): Nothing = throw IllegalStateException()
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun error(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
    @JvmStatic fun <T> checkNotNull(value: T?, name: String): T = value ?: throw NullPointerException(name)
    @JvmStatic fun <T> notNull(value: T?): T = value ?: throw NullPointerException()
    @JvmStatic fun notEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }
    @JvmStatic fun require(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
    @JvmStatic fun reportDuplicate(key: Any?, middle: String, prefix: String): Nothing =
        throw IllegalArgumentException(prefix + key + middle)
    @JvmStatic fun reportError(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Nothing =
        throw IllegalArgumentException(StringBuilder().append(a).append(b).append(c).append(d).append(e).toString())
    @JvmStatic fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}
