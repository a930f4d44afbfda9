package unnamed

/**
 * TextAlign (a value class over an Int: Left 1, Right 2, Center 3, Justify 4, Start 5, End 6) as the
 * lowered callers box it; a09.b reads the value.
 */
open class TextAlignment(@JvmField val value: Int) {
    companion object { @JvmStatic fun center(): TextAlignment = TextAlignment(3) }
}
class TextAlignCenter(value: Int) : TextAlignment(value)
class ix8(value: Int) : TextAlignment(value)
