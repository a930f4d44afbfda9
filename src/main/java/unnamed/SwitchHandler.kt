@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.UnknownFieldException

/** Error helpers the hand-written serializers call (a small join; drop it if another part's fuller one lands). */
object SwitchHandler {
    @JvmStatic
    fun throwUnknownField(index: Int): Nothing = throw UnknownFieldException(index)
}
