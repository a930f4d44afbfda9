/*
 * Applies a text commit to an EditState: the string replaces the active composition, or the
 * selection when there is no composition, and the caret then collapses at an offset given by
 * newCursorPosition.
 */
package unnamed

class CommitTextCommand(val text: AnnotatedString, val newCursorPosition: Int) : EditCommand {
    constructor(text: String, newCursorPosition: Int) : this(AnnotatedString(text), newCursorPosition)

    override fun applyEdit(buffer: EditState) {
        // A compositionStart of -1 means no composition is active.
        val compositionStart = buffer.compositionStart
        var cursor = -1
        if (compositionStart != -1) {
            buffer.replace(compositionStart, buffer.compositionEnd, text.text)
        } else {
            buffer.replace(
                buffer.selectionStart,
                buffer.selectionEnd,
                text.text,
            )
        }

        val selectionStart = buffer.selectionStart
        val selectionEnd = buffer.selectionEnd
        // cursor stays -1 unless the selection is collapsed after the replace.
        if (selectionStart == selectionEnd) {
            cursor = selectionEnd
        }

        // With cursor 7 and text "abc", newCursorPosition 1 gives 7 and 0 gives 4; the result is
        // then clamped into 0..layout length.
        val newCursor =
            RangeUtils.clamp(
                if (newCursorPosition > 0) {
                    cursor + newCursorPosition - 1
                } else {
                    cursor + newCursorPosition - text.text.length
                },
                0,
                buffer.layout.length(),
            )

        buffer.setSelection(newCursor, newCursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the plain string of text is compared, which matches what hashCode uses.
        if (other !is CommitTextCommand) return false

        val thisText = text.text
        if (thisText != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        val thisText = text.text
        var result = thisText.hashCode()
        result = (31 * result) + newCursorPosition
        return result
    }

    override fun toString(): String {
        return StringFormatter.finish(
            StringBuilder("CommitTextCommand(text='").append(text.text).append("', newCursorPosition="),
            newCursorPosition,
            ')',
        )
    }
}
