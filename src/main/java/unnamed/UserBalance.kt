/*
 * Holds a user balance and its display form.
 */
package unnamed

data class UserBalance(
    val balance: String,
    val balanceDisplay: String,
    val status: Int,
    val modifyTime: Long?
) {
    /**
     * Uses the raw balance as its display text; status defaults to 1.
     */
    constructor(
        balance: String,
        status: Int = 1,
        modifyTime: Long?
    ) : this(
        balance = balance,
        balanceDisplay = balance,
        status = status,
        modifyTime = modifyTime
    )
}
