package unnamed

import kotlinx.serialization.Serializable

/** An account's pending cancellation, as the login answer reports it. */
@Serializable(with = CancellationLoginInfoSerializer::class)
data class CancellationLoginInfo(
    val cooldownEndAtMs: Long = 0L,
    val cooldownRemainingMs: Long = 0L,
    val recoveryTicket: String = "",
    val status: AccountCancelStatus = AccountCancelStatus.ACCOUNT_CANCEL_STATUS_UNSPECIFIED,
) {
    /** The serializer's constructor: bits 0x1 to 0x8 of seen1 mark the four fields as read. */
    constructor(seen1: Int, cooldownEndAtMs: Long, cooldownRemainingMs: Long, recoveryTicket: String?, status: AccountCancelStatus?) : this(
        if (seen1 and 0x1 != 0) cooldownEndAtMs else 0L,
        if (seen1 and 0x2 != 0) cooldownRemainingMs else 0L,
        if (seen1 and 0x4 != 0) recoveryTicket as String else "",
        if (seen1 and 0x8 != 0) status as AccountCancelStatus else AccountCancelStatus.ACCOUNT_CANCEL_STATUS_UNSPECIFIED,
    )
}

typealias CancellationInfo = CancellationLoginInfo
