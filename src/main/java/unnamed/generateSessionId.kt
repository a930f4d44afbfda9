package unnamed

import java.util.UUID

/** A new random id for one visit of a screen, so otherwise equal keys stay distinct. */
fun generateSessionId(): String = UUID.randomUUID().toString()
