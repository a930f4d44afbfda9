@file:Suppress("ClassName")
package unnamed

/** TextUnit's members on its packed long under the shrunk holder's name. */
object a19 {
    /** The unit type (TextUnit.rawType): 0x1_0000_0000 sp, 0x2_0000_0000 em, 0 unspecified. */
    @JvmStatic fun b(packed: Long): Long = packed and 0xFF_0000_0000L
    /** The value (TextUnit.value). */
    @JvmStatic fun c(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
