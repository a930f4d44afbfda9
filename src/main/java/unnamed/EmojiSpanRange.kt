package unnamed

/** An emoji code found in a text: the code, where it stands ([start] inclusive, [end] exclusive) and its drawable. */
data class EmojiSpanRange(val text: String, val start: Int, val end: Int, val drawableRes: Int)
