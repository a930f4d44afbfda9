package unnamed

/**
 * A task that blocks its thread while it runs; ThreadOwnedRunnable names it by its toString.
 */
interface BlockingTask
