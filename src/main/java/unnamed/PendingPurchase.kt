/*
 * A mutable record of a purchase awaiting confirmation, tying it to an owner and an owner session.
 * It tracks whether the purchase is confirmed, by whom, and whether a wallet refresh is still due,
 * and its getters expose the purchase's tag and id and mirror the two flags.
 */
package unnamed

internal class PendingPurchase(
    internal var owner: Any?,
    internal var purchase: Purchase2,
    internal var ownerSession: OwnerSession,
) {
    internal val purchaseTag: String
        get() = purchase.tag

    internal var confirmed: Boolean = false

    internal var confirmedBy: Any? = null

    internal var walletRefreshPending: Boolean = false

    internal val isConfirmed: Boolean
        get() = confirmed

    internal val purchaseId: String
        get() = purchase.id

    internal val isWalletRefreshPending: Boolean
        get() = walletRefreshPending

    /**
     * Compares all six stored values, including the mutable flags. Setting confirmed or
     * walletRefreshPending therefore changes equality, and the hash, of an instance already held
     * in a hash-based set or map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingPurchase) return false
        if (owner != other.owner) return false
        if (purchase != other.purchase) return false
        if (ownerSession != other.ownerSession) return false
        if (confirmed != other.confirmed) return false
        if (confirmedBy != other.confirmedBy) return false
        if (walletRefreshPending != other.walletRefreshPending) return false
        return true
    }

    /**
     * Combines the same six values in the same order as equals, using a multiplier of 31; a null
     * owner or confirmedBy contributes 0.
     */
    override fun hashCode(): Int {
        var result = owner?.hashCode() ?: 0
        result = 31 * result + purchase.hashCode()
        result = 31 * result + ownerSession.hashCode()
        result = 31 * result + confirmed.hashCode()
        result = 31 * result + (confirmedBy?.hashCode() ?: 0)
        result = 31 * result + walletRefreshPending.hashCode()
        return result
    }

    /**
     * Prints under the label TokenOwner instead of the class name.
     */
    override fun toString(): String {
        return "TokenOwner(owner=$owner, purchase=$purchase, ownerSession=$ownerSession, confirmed=$confirmed, confirmedBy=$confirmedBy, walletRefreshPending=$walletRefreshPending)"
    }
}
