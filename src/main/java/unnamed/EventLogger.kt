package unnamed

/** The payment event logger under the name the coordinator and the recharge repository use. */
typealias EventLogger = Analytics
