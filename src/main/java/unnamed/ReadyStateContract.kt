package unnamed

/**
 * The first-recharge offer screen's state; Ready is the state with an offer to show.
 */
internal interface ReadyStateContract
