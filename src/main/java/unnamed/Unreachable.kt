package unnamed

/** The throw of a `when` that matched no branch. */
object Unreachable {
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
