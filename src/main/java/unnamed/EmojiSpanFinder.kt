package unnamed

/** Finds the emoji codes of [EmojiTable] in a text. */
object EmojiSpanFinder {
    /** Code text to its drawable. */
    @JvmField
    val codePoints: Map<String, Int> = EmojiTable.emojis.filterIsInstance<EmojiEntry>().associate { it.code to it.drawableRes }

    // Longest code first, so a code that starts with a shorter one wins at the same position.
    private val pattern: Regex? = codePoints.keys.filter { it.isNotEmpty() }.sortedByDescending { it.length }
        .takeIf { it.isNotEmpty() }
        ?.let { codes -> Regex(codes.joinToString("|") { Regex.escape(it) }) }

    /** The codes in [text], left to right and without overlaps. */
    @JvmStatic
    fun findSpans(text: String): List<EmojiSpanRange> {
        val regex = pattern ?: return emptyList()
        return regex.findAll(text).mapNotNull { match ->
            val drawableRes = codePoints[match.value] ?: return@mapNotNull null
            EmojiSpanRange(match.value, match.range.first, match.range.last + 1, drawableRes)
        }.toList()
    }
}
