package unnamed

/** The bridge methods' other name for a failed call with a code. */
typealias CancelledException = BridgeException
