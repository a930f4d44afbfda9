package unnamed

/**
 * A pending Tencent IM login recovery (SessionViewModel's userSigState): the member whose login
 * failed, the server time of the failure, and whether the recovery refreshes the UserSig first.
 */
data class UserSigRecovery(
    val loginKey: Long,
    val failedAtUnixSeconds: Long,
    val recoverByRefreshing: Boolean = false,
)
