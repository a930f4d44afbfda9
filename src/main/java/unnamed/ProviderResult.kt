package unnamed

/** An error the sign-in provider itself reported, with its message and cause. */
sealed interface ProviderResult : AppError {
    val message: String?
    val cause: Throwable?
}
