/*
 * Edit command that replaces the active composition with new text, or the selection when there is
 * no composition. It marks the inserted text as the composition and then collapses the cursor to a
 * position relative to it.
 */
package unnamed

class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int,
) : EditCommand {
    val annotatedString: AnnotatedString = AnnotatedString(text = text)

    override fun applyTo(buffer: EditingBuffer) {
        val text = annotatedString.text
        val compositionStart = buffer.compositionStart
        // -1 means no composition range exists.
        if (compositionStart != -1) {
            buffer.replace(
                start = compositionStart,
                end = buffer.compositionEnd,
                text = text,
            )
            // Empty text leaves no composition marked.
            if (text.length > 0) {
                buffer.setComposition(
                    start = compositionStart,
                    end = compositionStart + text.length,
                )
            }
        } else {
            val selectionStart = buffer.selectionStart
            buffer.replace(
                start = selectionStart,
                end = buffer.selectionEnd,
                text = text,
            )
            if (text.length > 0) {
                buffer.setComposition(
                    start = selectionStart,
                    end = selectionStart + text.length,
                )
            }
        }
        val start = buffer.selectionStart
        val end = buffer.selectionEnd
        // A selection that is not collapsed after the replace gives -1 as the base position.
        val cursor = if (start == end) end else -1
        // Positive values count on from the cursor, others back from it by the text length: with
        // cursor 5 and text "abc", 1 gives 5, 2 gives 6, and 0 gives 5 + 0 - 3 = 2.
        val index = if (newCursorPosition > 0) {
            cursor + newCursorPosition - 1
        } else {
            (cursor + newCursorPosition) - text.length
        }
        // Clamping keeps the result inside the buffer, so large offsets in either direction land
        // at 0 or at length.
        val target = index.coerceIn(0, buffer.length)
        buffer.setSelection(target, target)
    }

    override fun equals(other: Any?) = this === other || (other is SetComposingTextCommand &&
            annotatedString.text == other.annotatedString.text &&
            newCursorPosition == other.newCursorPosition)

    /**
     * Built from the same two values that equals compares, so equal commands hash alike.
     */
    override fun hashCode(): Int {
        var value = annotatedString.text.hashCode()
        value = value * 31 + newCursorPosition
        return value
    }

    override fun toString(): String = "SetComposingTextCommand(text='${annotatedString.text}', " +
            "newCursorPosition=$newCursorPosition)"
}
