/*
 * Callable that pushes Compose-side configuration and text state onto a TextFieldEditText each
 * time it is invoked. It rebinds listeners and styling on every call, then syncs text, composing
 * region and selection only when the TextFieldValue differs from the view's lastValue, and finally
 * applies keyboard visibility. The view keeps lastValue, pendingSnapshot and lastSnapshot between
 * calls.
 */
package unnamed

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.BaseInputConnection

/**
 * Applies the Compose state (style, value, visuals, interactions) to the [TextFieldEditText] view.
 */
class EditTextBinder(
    val onValueChange: (TextFieldValue) -> Unit,
    val onMaxLengthExceeded: () -> Unit,
    val maxRawLength: Int,
    val maxLines : Int,
    val hint: String,
    val textSize: Float,
    val typeface: Typeface?,
    val letterSpacing: Float,
    val lineHeight: Float,
    val textColor: Long,
    val textStyle: TextStyleFactory,
    val emojiSizePx: Int,
    val textFieldValue: TextFieldValue,
    val keyboardVisible: Boolean?,
    val onClick: () -> Unit,
    val onFocusChange: (Boolean) -> Unit
) : (TextFieldEditText) -> Unit {

    override fun invoke(editText: TextFieldEditText) {
        // Rebind the callbacks and basic styling before pushing state into the view.
        editText.onValueChange = onValueChange
        editText.onMaxLengthExceeded = onMaxLengthExceeded
        editText.setOnClickListener { onClick() }
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onFocusChange(hasFocus)
        }

        editText.maxRawLength = maxRawLength
        editText.maxLines = maxLines
        editText.hint = hint
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        editText.typeface = typeface
        editText.letterSpacing = letterSpacing

        // Read after the text size and typeface are set so it reflects the new font; lineHeight 60
        // with font spacing 48 adds 12 of extra spacing, and lineHeight 40 adds 0 because
        // negatives are coerced to zero.
        val font = editText.paint.fontSpacing
        editText.setLineSpacing((lineHeight - font).coerceAtLeast(0f), 1f)
        editText.setTextColor(textColor.toArgb())
        editText.setHintTextColor(ColorPalette.hint.toArgb())
        // Alignment codes: 1 left, 2 right, 3 center, 6 end; any other starts the line.
        val horizontalGravity = when (textStyle.paragraphStyle.textAlign) {
            3 -> Gravity.CENTER_HORIZONTAL
            6 -> Gravity.END
            2 -> Gravity.RIGHT
            1 -> Gravity.LEFT
            else -> Gravity.START
        }
        editText.gravity = Gravity.TOP or horizontalGravity

        editText.setEmojiSizePx(emojiSizePx)

        val value = textFieldValue
        val annotatedString = value.annotatedString
        // An unchanged value skips the whole sync and leaves text, composition and selection
        // untouched; lastValue is updated before the sync starts.
        if (value != editText.lastValue) {
            editText.lastValue = value
            editText.isSyncing = true
            try {
                var composition: TextRange? = null
                // setText runs only when the plain text differs, keeping the current Editable
                // otherwise; replacing the text also drops pendingSnapshot.
                if (editText.text.toString() != annotatedString.text) {
                    editText.setText(annotatedString.text)
                    editText.pendingSnapshot = null
                }
                val text = editText.text
                if (text != null) {
                    val range = value.composition
                    if (range != null) {
                        // Clamped to the text length: composition 3..10 on six characters becomes
                        // 3..6, while 8..10 becomes the collapsed 6..6 and leaves composition
                        // null, so any existing composing spans are removed.
                        val clamped = TextRange(
                            range.start.coerceIn(0, text.length),
                            range.end.coerceIn(0, text.length)
                        )
                        if (!clamped.collapsed) {
                            composition = clamped
                        }
                    }
                    // Replace the view's composing region only when it differs from the Compose one.
                    if (composition != TextFieldEditText.composingRange(text)) {
                        BaseInputConnection.removeComposingSpans(text)
                        if (composition != null) {
                            val connection: BaseInputConnection = EditableInputConnection(editText, text)
                            connection.setComposingRegion(composition.start, composition.end)
                        }
                    }
                    val selection = editText.toViewSelection(false, value.selection)
                    if (editText.selectionStart != selection.start || editText.selectionEnd != selection.end) {
                        editText.setSelection(selection.start, selection.end)
                    }
                    // Spans, metrics and lastSnapshot are refreshed only after text, composition
                    // and selection are in place, so the snapshot records the synced state.
                    editText.refreshSpans(text)
                    editText.refreshMetrics(text)
                    editText.lastSnapshot = editText.snapshot()
                }
            } finally {
                // Cleared in finally so the flag is reset even when a sync step throws.
                editText.isSyncing = false
            }
        }

        // Outside the value check, so keyboard visibility is applied on every invoke, even when
        // the value is unchanged.
        editText.setKeyboardVisible(keyboardVisible)
    }
}
