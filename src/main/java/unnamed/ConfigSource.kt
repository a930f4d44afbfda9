package unnamed

/**
 * Where ConfigEntry settings are read from.
 */
interface ConfigSource
