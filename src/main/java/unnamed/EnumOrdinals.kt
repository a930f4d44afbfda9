package unnamed

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke

/** GeneratedMessageLite.MethodToInvoke as the messages' dispatch numbers it (ordinal + 1). */
object EnumOrdinals {
    @JvmStatic
    fun values(): Array<MethodToInvoke> = MethodToInvoke.values()

    @JvmStatic
    fun ordinalOf(method: Int): Int = method - 1
}
