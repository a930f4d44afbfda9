/*
 * Acts as a text field's value-change callback that writes the new TextFieldValue into the shared
 * state and may notify onChange. The mode chooses the behavior: mode 0 lets onChange accept or
 * reject the edit, mode 1 passes through a length-limited copy, and any other mode passes the
 * value through unchanged.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextStateUpdater(
  val text: String,
  val onChange: (String) -> Any?,
  val state: MutableState<TextFieldValue>,
  val mode: Int,
) : (TextFieldValue) -> Unit {

  /**
   * The convenience constructor always uses mode 0, the accept-or-reject behavior.
   */
  constructor(
    onChange: (String) -> Any?,
    text: String,
    state: MutableState<TextFieldValue>,
  ) : this(
    text = text,
    onChange = onChange,
    state = state,
    mode = 0,
  )

  override fun invoke(value: TextFieldValue) {
    when (mode) {
      0 -> {
        val newText = value.text

        // In this mode onChange decides whether the new text is accepted
        state.value = if (onChange(
            newText
          ) as Boolean) {
          // When the edit is accepted, the caret moves to the end, so "abc" gets selection 3..3.
          val length = newText.length

          value.copy(
            selection = TextRange(
              start = length,
              end = length
            )
          )
        } else {
          // On rejection the text held by this instance is restored, with the caret at its end.
          val length = text.length

          TextFieldValue(
            text = text,
            selection = TextRange(
              start = length,
              end = length
            )
          )
        }
      }

      1 -> {
        val currentText = value.text
        val selection = value.selection

        // take with the full length returns the whole string, so the comparison below selects
        // value unchanged.
        val newText = currentText.take(currentText.length)

        val newValue = if (newText != currentText) {
          TextFieldValue(
            text = newText,
            selection = TextRange(
              start = selection.start.coerceAtMost(newText.length),
              end = selection.end.coerceAtMost(newText.length)
            )
          )
        } else {
          value
        }

        state.value = newValue

        // onChange fires only when the text differs from the instance's text, and its result is
        // ignored here.
        if (newText != text) {
          onChange(
            newText
          )
        }
      }

      else -> {
        state.value = value

        val newText = value.text

        if (newText != text) {
          onChange(
            newText
          )
        }
      }
    }
  }
}
