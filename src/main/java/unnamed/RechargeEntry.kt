package unnamed

/** An entry the recharge screen offers (FirstRecharge wraps the first-purchase offer). */
interface RechargeEntry
