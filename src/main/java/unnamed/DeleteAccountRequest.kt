/*
 * Defines the request body for account deletion, which is encoded and decoded through
 * DeleteAccountRequestSerializer. The secondary constructor rebuilds the object from decoded
 * fields plus a presence bitmask. It throws MissingFieldException for any absent required field.
 * Bit 4, for reasonText, is never checked, so an absent reasonText stays null.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

@Serializable(with = DeleteAccountRequestSerializer::class)
data class DeleteAccountRequest(
    @JvmField val refreshToken: String,
    @JvmField val reason: DeleteAccountReason,
    @JvmField val reasonText: String? = null,
    @JvmField val idempotencyKey: String
) {
    /** The serializer's constructor: bit i of [seen] marks element i as read; all but reasonText are required. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, refreshToken: String?, reason: DeleteAccountReason?, reasonText: String?, idempotencyKey: String?) : this(
        if (seen and 1 != 0) refreshToken!! else throw MissingFieldException(listOf("refreshToken"), SERIAL_NAME),
        if (seen and 2 != 0) reason!! else throw MissingFieldException(listOf("reason"), SERIAL_NAME),
        reasonText,
        if (seen and 8 != 0) idempotencyKey!! else throw MissingFieldException(listOf("idempotencyKey"), SERIAL_NAME),
    )
}

/**
 * This serial name is the one reported in the MissingFieldException errors raised by the secondary
 * constructor.
 */
private const val SERIAL_NAME = "com.lorvodor.core.bean.account.DeleteAccountRequest"
