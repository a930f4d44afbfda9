/*
 * Holds a serializable gift-send response whose three fields all default to null, so missing keys
 * can be left out when decoding; equality compares all three fields and the hash mixes them in the
 * same order.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class GiftSendResult(
    val balance: String? = null,
    val assetType: Int? = null,
    val modifyTime: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftSendResult) return false

        if (balance != other.balance) return false
        if (assetType != other.assetType) return false
        if (modifyTime != other.modifyTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so an all-null result hashes to 0.
        var result = balance?.hashCode() ?: 0
        result = 31 * result + (assetType?.hashCode() ?: 0)
        result = 31 * result + (modifyTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "GiftSendResult(balance=$balance, assetType=$assetType, modifyTime=$modifyTime)"
}
