package unnamed

/** Business codes the session layer and the gift send act on. */
object ApiErrorCodes {
    /** The access token has expired: a refreshed token makes the request good again. */
    @JvmField
    val retryable: List<Int> = listOf(401002)

    /** Failures with these codes are handed to the session even when the request itself threw. */
    @JvmField
    val reportedCodes: List<Int> = listOf(401002, 600001)

    /** A gift send refused for want of coins: a code chosen here (no first-commit file names one; the stand-in answers it). */
    const val INSUFFICIENT_BALANCE: Int = 402001
}
