/*
 * Holds an immutable text together with a selection and an optional composition, both stored after
 * clamping against the text length. copy goes through the primary constructor, so ranges taken
 * from the old value are clamped again against any new text. equals and hashCode cover all three
 * parts. Saver flattens a value into a five-element list and back, using -1 to mark a missing
 * composition.
 */
package unnamed

/**
 * The value of a text field: its [text], a [selection] range and an optional [composition] range.
 *
 * Both ranges are clamped to the length of the text.
 */
class TextFieldValue(
    val text: AnnotatedText,
    selection: TextLayoutConstants = TextLayoutConstants.Collapsed,
    composition: TextLayoutConstants? = null
) {
    /**
     * Wraps a plain string in an AnnotatedText and delegates everything else to the primary
     * constructor.
     */
    constructor(
        text: String = "",
        selection: TextLayoutConstants = TextLayoutConstants.Collapsed,
        composition: TextLayoutConstants? = null
    ) : this(AnnotatedText(text), selection, composition)

    /**
     * Built from the constructor argument, so the stored selection can differ from the one passed
     * in.
     */
    val selection: TextLayoutConstants = clampRange(text.text.length, selection)

    /**
     * A null composition stays null and is not clamped.
     */
    val composition: TextLayoutConstants? = composition?.let {
        clampRange(text.text.length, it)
    }

    fun copy(
        text: AnnotatedText = this.text,
        selection: TextLayoutConstants = this.selection,
        composition: TextLayoutConstants? = this.composition
    ): TextFieldValue = TextFieldValue(text, selection, composition)

    /**
     * Compares the clamped ranges, so two values built from different selections are equal if both
     * clamp to the same range for the same text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        return selection == other.selection &&
            composition == other.composition &&
            text == other.text
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        // A null composition contributes 0, which keeps hashCode consistent with equals.
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a simple representation of this class as a string.
     */
    override fun toString(): String = "TextFieldValue(" +
        "text='$text'" +
        ", selection=${selection.formatRange()}" +
        ", composition=$composition" +
        ")"

    internal companion object {
        /**
         * Saver implementation for TextFieldValue.
         */
        internal val Saver = listSaver<TextFieldValue, Any>(
            save = {
                listOf(
                    with(AnnotatedText.Companion) {
                        save(it.text)
                    },
                    it.selection.start, it.selection.end,
                    it.composition?.start ?: -1,
                    it.composition?.end ?: -1
                )
            },
            restore = restore@{
                // restore reads by position, so it must follow the order used by save: text,
                // selection start and end, then composition start and end. A text that cannot be
                // restored falls back to AnnotatedText().
                val text = (AnnotatedText.Companion).restore(
                    it[0] as List<Any>
                ) ?: AnnotatedText()
                val selection = TextLayoutConstants(it[1] as Int, it[2] as Int)
                val compositionStart = it[3] as Int
                val compositionEnd = it[4] as Int
                // A composition is restored only if neither end is -1; a null composition saved as
                // -1, -1 comes back as null.
                val composition = if (compositionStart == -1 || compositionEnd == -1) {
                    null
                } else {
                    TextLayoutConstants(compositionStart, compositionEnd)
                }
                // Restored ranges pass through the constructor again and are clamped against the
                // restored text.
                return@restore TextFieldValue(text, selection, composition)
            }
        )
    }
}
