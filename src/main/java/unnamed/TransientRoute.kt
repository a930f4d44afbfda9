package unnamed

/** A screen key that does not count as the current screen (LogConfig.status skips it on the back stack). */
interface TransientRoute
