/*
 * Makes one call on the repository, chosen by variant, and returns that call's result.
 */
package unnamed

/**
 * Utility coroutine that relays follow/unfollow/info calls to [SessionHolder].
 */
internal class MidRequestContinuation(
    private val variant: Int,
    private val session: UserRepositoryImpl,
    private val mid: Long,
) {

    suspend fun invoke(): Any? =
        when (variant) {
            // Any variant other than 0 or 1 falls through to unfollow, and both follow calls send
            // mid as a string.
            0 -> session.accountService.follow(
                mapOf("followingMid" to mid.toString()),
            )

            // Only this branch sends mid as a Long.
            1 -> session.userApi.getMidInfo(
                mapOf("targetMid" to mid),
            )

            else -> session.accountService.unfollow(
                mapOf("followingMid" to mid.toString()),
            )
        }

}
