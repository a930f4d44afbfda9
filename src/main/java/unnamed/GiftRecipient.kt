package unnamed

import kotlinx.serialization.Serializable

/**
 * avatarUrl defaults to null, so serialized input may omit it.
 */
@Serializable
internal data class GiftRecipient(
    val id: Long,
    val name: String,
    val avatarUrl: String? = null,
)
