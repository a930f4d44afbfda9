package unnamed

/**
 * A source of a value; ValueProvider3 provides it directly, DeferredValueSource later.
 */
interface ValueSource
