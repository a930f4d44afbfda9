package unnamed

/**
 * Keeps one int given at construction; RequestIdHolder keeps a request id in it.
 */
abstract class IntHolder(@JvmField val value: Int)
