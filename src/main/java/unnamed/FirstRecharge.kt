/*
 * Wraps one RechargeOffer as a RechargeEntry, with data-class equality.
 */
package unnamed

data class FirstRecharge(
    val offer: RechargeOffer
) : RechargeEntry
