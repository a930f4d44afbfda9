package unnamed

/** The stdlib's throw helpers that the compiler calls for a when without a matching branch and for failed checks. */
object ErrorLogger {
    @JvmStatic fun fail(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun reportUnexpected(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun reportUnreachable(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun logUnexpected(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun report(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun reportError(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun reportFailure(message: String): Nothing = throw IllegalStateException(message)
}

/** The stdlib's exception factories: each throws, and returns the exception type so that `throw Errors.x(...)` reads. */
object Errors {
    @JvmStatic fun illegalState(message: String): IllegalStateException = throw IllegalStateException(message)
    @JvmStatic fun stateError(message: String): IllegalStateException = throw IllegalStateException(message)
    @JvmStatic fun invalidArgument(message: String): IllegalArgumentException = throw IllegalArgumentException(message)
    @JvmStatic fun noSuchElement(message: String): NoSuchElementException = throw NoSuchElementException(message)
}

object WhenErrors {
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unmatched(): Nothing = throw NoWhenBranchMatchedException()
}
