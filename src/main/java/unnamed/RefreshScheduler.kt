package unnamed

/**
 * The user_info DAO's upsert adapter: [insertAdapter] binds the INSERT, and [updateAdapter] the
 * UPDATE that is run when the insert hits an existing key (DispatchFunction1 case 3).
 */
class RefreshScheduler(
    kind: Int,
    @JvmField val insertAdapter: StatementBinder<UserInfoEntity>,
    @JvmField val updateAdapter: StatementBinder<UserInfoEntity>,
)
