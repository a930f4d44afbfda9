/*
 * Finds the text segment after or before a position using a BreakIterator, with the text set
 * through initialize. Kind 0 returns the span between two adjacent boundaries. Other kinds return
 * only spans that start and end on letter-or-digit word edges.
 */
package unnamed

import java.text.BreakIterator

// Kind 0 walks plain boundaries; any other kind walks words of letters and digits.
class TextBoundaryFinder(@JvmField val kind: Int) : TextSegmentIterator(0) {
	/**
	 * Must be assigned before initialize, following or preceding run, or they throw.
	 */
	lateinit var impl: BreakIterator

	override fun following(current: Int): IntArray? {
		var index = current
		when (kind) {
			0 -> {
				val length = text.length
				// Nothing follows the end of the text, and a negative start is pulled up to 0.
				if (length > 0 && index < length) {
					if (index < 0) {
						index = 0
					}
					do {
						if (impl.isBoundary(index)) {
							val end = impl.following(index)
							if (end == -1) {
								return null
							}
							return getRange(index, end)
						}
						index = impl.following(index)
					} while (index != -1)
				}
				return null
			}
			else -> {
				if (text.length > 0 && index < text.length) {
					if (index < 0) {
						index = 0
					}
					do {
						// The search moves boundary by boundary to the first one that sits on a
						// letter or digit.
						if (isWordChar(index) || isWordChar(index) && (index == 0 || !isWordChar(index - 1))) {
							val end = impl.following(index)
							// A span that stops short of a word end gives null rather than
							// searching further.
							return if (end != -1 && isWordEnd(end)) getRange(index, end) else null
						}
						index = impl.following(index)
					} while (index != -1)
				}
				return null
			}
		}
	}

	override fun preceding(current: Int): IntArray? {
		var index = current
		when (kind) {
			0 -> {
				val length = text.length
				if (length > 0 && index > 0) {
					if (index > length) {
						index = length
					}
					do {
						if (impl.isBoundary(index)) {
							val start = impl.preceding(index)
							if (start == -1) {
								return null
							}
							return getRange(start, index)
						}
						index = impl.preceding(index)
					} while (index != -1)
				}
				return null
			}
			else -> {
				val length = text.length
				if (length > 0 && index > 0) {
					if (index > length) {
						index = length
					}
					do {
						// Stops at the first boundary that ends a word or follows a word
						// character, then requires the previous boundary to start a word.
						if (index <= 0 || isWordChar(index - 1) || isWordEnd(index)) {
							val start = impl.preceding(index)
							return if (start != -1 && isWordChar(start) && (start == 0 || !isWordChar(start - 1))) {
								getRange(start, index)
							} else {
								null
							}
						}
						index = impl.preceding(index)
					} while (index != -1)
				}
				return null
			}
		}
	}

	fun initialize(newText: String) {
		when (kind) {
			0 -> {
				text = newText
				impl.setText(newText)
			}
			else -> {
				text = newText
				impl.setText(newText)
			}
		}
	}

	fun isWordEnd(i: Int): Boolean {
		// Example: in "ab c", position 2 follows b and sits on a space, so it is a word end.
		return i > 0 && isWordChar(i - 1) && (i == text.length || !isWordChar(i))
	}

	fun isWordChar(i: Int): Boolean {
		if (i >= 0 && i < text.length) {
			return Character.isLetterOrDigit(text.codePointAt(i))
		}
		return false
	}

	companion object {
		@JvmField
		var characterInstance: TextBoundaryFinder? = null

		@JvmField
		var wordInstance: TextBoundaryFinder? = null
	}
}
