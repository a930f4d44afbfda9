package unnamed

/**
 * The data a SourceHolder keeps.
 */
interface SourceData
