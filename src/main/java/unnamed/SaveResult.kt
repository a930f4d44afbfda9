package unnamed

/**
 * The outcome of saving; SaveSuccess carries the nickname that was saved.
 */
interface SaveResult
