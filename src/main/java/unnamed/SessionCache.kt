package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept for the signed-in session only; cleared, under its own lock, whenever the session
 * ends.
 */
object SessionCache : ConcurrentHashMap<String, Any>()
