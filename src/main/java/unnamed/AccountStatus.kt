package unnamed

/** The state of an account; code is the value on the wire (UserAccountStatusAdapter reads and writes it). */
enum class AccountStatus(@JvmField val code: Int) {
    USER_ACCOUNT_STATUS_UNSPECIFIED(0),
    USER_ACCOUNT_STATUS_NORMAL(1),
    USER_ACCOUNT_STATUS_FORBIDDEN(2),
    USER_ACCOUNT_STATUS_CANCELED(3);

    companion object {
        @JvmField
        val ALL_STATUSES: List<AccountStatus> = entries.toList()
    }
}
