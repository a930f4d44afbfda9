package unnamed

import java.util.UUID

/** (part/libother may hold more of this name; drop this file if theirs lands.) */
object StringBuilders {
    /** A fresh random token. */
    @JvmStatic
    fun newToken(): String = UUID.randomUUID().toString()
}
