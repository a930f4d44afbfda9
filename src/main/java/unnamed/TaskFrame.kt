package unnamed

/**
 * What a StartableTask is given when it prepares; the default prepare ignores it.
 */
interface TaskFrame
