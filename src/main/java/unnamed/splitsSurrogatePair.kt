package unnamed

/** True when [index] falls between the high and the low half of a surrogate pair in [text]. */
internal fun splitsSurrogatePair(text: CharSequence, index: Int): Boolean =
    index > 0 && index < text.length && text[index - 1].isHighSurrogate() && text[index].isLowSurrogate()
