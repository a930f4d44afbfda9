package unnamed

import kotlinx.serialization.Serializable

/**
 * idempotencyKey has no default, so every request must supply one explicitly.
 */
@Serializable
data class DeleteAccountRequest(
    val refreshToken: String,
    val reason: DeleteAccountReason,
    val reasonText: String? = null,
    val idempotencyKey: String
)
