package unnamed

import kotlinx.serialization.Serializable

/** Why the account is deleted; with Other the user's own words go in reasonText. */
@Serializable
enum class DeleteAccountReason { Other }
