@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.UnknownFieldException

/** What the app's hand-written serializers call on an element index they don't know. */
object SerializationUtils {
    @JvmStatic
    fun throwUnknownField(index: Int): Nothing = throw UnknownFieldException(index)
}
