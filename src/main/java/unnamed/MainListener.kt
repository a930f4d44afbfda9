package unnamed

/**
 * The listener a MainHandlerHolder keeps beside its main-thread handler.
 */
interface MainListener
