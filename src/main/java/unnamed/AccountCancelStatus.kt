package unnamed

import kotlinx.serialization.Serializable

/** Where an account's cancellation stands; code is the value on the wire. */
@Serializable(with = AccountCancelStatusSerializer::class)
enum class AccountCancelStatus(val code: Int) {
    ACCOUNT_CANCEL_STATUS_UNSPECIFIED(0),
    ACCOUNT_CANCEL_STATUS_PENDING(1),
    ACCOUNT_CANCEL_STATUS_CANCELED(2),
}
