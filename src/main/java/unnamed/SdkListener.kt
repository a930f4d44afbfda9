package unnamed

/**
 * What an SdkInitializer reports its start-up to.
 */
interface SdkListener
