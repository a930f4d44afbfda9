package unnamed

/** 授权会话快照。 */
data class ApiSessionSnapshot(
    val hasAccessToken: Boolean,
    val memberId: Long?,
    val registerCompleted: Boolean,
    val registerStatus: RegisterStatus,
)
