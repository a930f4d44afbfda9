/*
 * Connects Compose text fields to the Android input method as a PlatformTextInputService. Keyboard
 * and session requests are not run at once: enqueueRequest adds them to pendingCommands and
 * schedules processInputCommands through a Choreographer-backed executor, so calls made before
 * that run are handled together. updateState keeps the stored TextFieldValue, the live
 * FocusSession objects and the InputMethodManager in step. updateTextLayoutResult and updateState
 * share layout data with textInputSession under its lock.
 */
package unnamed

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.getSystemService
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Rect as GeometryRect

class TextInputAdapter(
    val view: View, nh: LayoutOwner
) : PlatformTextInputService {

    var editorHasFocus = false
    var textFieldValue: TextFieldValue = TextFieldValue(text = "")
    var imeOptions: ImeOptions = ImeOptions.Default
    /**
     * Replaced by the field's callbacks in startInput and reset to no-ops in stopInput, so a
     * stopped field receives no further edits or actions.
     */
    var onEditCommand: (List<EditCommand>) -> Unit = { }
    var onImeAction: (ImeAction) -> Unit = {}
    var focusedRect: Rect? = null
    val choreographerExecutor: ChoreographerExecutor = ChoreographerExecutor(
        Choreographer.getInstance(), 2
    )
    /**
     * Non-null once a processing run has been scheduled; enqueueRequest schedules a new run only
     * while this is null.
     */
    var frameCallback: Runnable? = null
    val inputMethod: ValueType = ValueType(view)
    /**
     * Held as weak references, so this list does not keep dropped sessions reachable, and cleared
     * references are skipped wherever the list is walked.
     */
    val activeSessions: ArrayList<WeakReference<FocusSession>> = ArrayList()
    val inputMethodManagerLazy = lazy(LazyThreadSafetyMode.NONE) { view.context.getSystemService<InputMethodManager>() }
    val textInputSession = StateHolder(
        nh, inputMethod
    )
    val pendingCommands = ListContent(arrayOfNulls<InputCommand>(16))

    override fun startInput() {
        enqueueRequest(InputCommand.StartInput)
    }

    override fun updateTextLayoutResult(
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult,
        textFieldToRootTransform: (Matrix) -> Unit,
        innerTextFieldBounds: GeometryRect,
        decorationBoxBounds: GeometryRect
    ) {
        val session = textInputSession
        // All six values are written under session.lock, so a cursor-anchor update never sees a
        // mix of old and new layout data. That update runs only when monitoring is on or an
        // immediate request is pending.
        synchronized(session.lock) {
            session.textFieldValue = textFieldValue
            session.offsetMapping = offsetMapping
            session.textLayoutResult = textLayoutResult
            session.textFieldToRootTransform = textFieldToRootTransform
            session.innerTextFieldBounds = innerTextFieldBounds
            session.decorationBoxBounds = decorationBoxBounds
            if (session.monitorEnabled || session.hasPendingImmediateRequest) {
                session.updateCursorAnchorInfo()
            }
        }
    }

    override fun showSoftwareKeyboard() {
        enqueueRequest(InputCommand.ShowKeyboard)
    }

    override fun stopInput() {
        // Focus state and callbacks are cleared before StopInput is queued, so nothing reaches the
        // old field while the command waits.
        editorHasFocus = false
        onEditCommand = { }
        onImeAction = { }
        focusedRect = null
        enqueueRequest(InputCommand.StopInput)
    }

    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        // Both comparisons use the stored value before it is overwritten below, because the
        // branches need to know whether the IME's selection or composition is now stale.
        val selectionEquals = textFieldValue.selection == newValue.selection
        val compositionEquals = textFieldValue.composition == newValue.composition

        textFieldValue = newValue
        activeSessions.forEach { ref ->
            ref.get()?.let {
                it.textFieldValue = newValue
            }
        }
        val session = textInputSession
        synchronized(session.lock) {
            // The cached layout data describes the old value, so it is dropped here and refilled
            // by the next updateTextLayoutResult.
            session.textFieldValue = null
            session.offsetMapping = null
            session.textLayoutResult = null
            session.textFieldToRootTransform = {}
            session.innerTextFieldBounds = null
            session.decorationBoxBounds = null
        }

        // The field reports no change but the stored value differed, so only the selection is
        // sent. Passing -1 for both composition ends means there is no composition.
        if (oldValue == newValue) {
            if (
                !selectionEquals ||
                !compositionEquals
            ) {
                val ims = inputMethod
                val composition = textFieldValue.composition
                ((ims.imeManager as Lazy<*>).value as InputMethodManager).updateSelection(
                    ims.view as View,
                    newValue.selection.min,
                    newValue.selection.max,
                    composition?.min ?: -1,
                    composition?.max ?: -1,
                )
            }
        } else if (
            oldValue != null &&
            (oldValue.text != newValue.text ||
                oldValue.selection == newValue.selection && oldValue.composition != newValue.composition)
        ) {
            // A text change, or a composition change with the same selection, makes the IME
            // restart its input connection instead of receiving a plain selection update.
            val ims = inputMethod
            ((ims.imeManager as Lazy<*>).value as InputMethodManager).restartInput(ims.view as View)
        } else {
            // Covers the remaining cases, such as a null oldValue or a selection moving from 1 to
            // 3 in unchanged text. Each active session is updated: extracted text first if that
            // session monitors it, then the selection.
            for (i in 0 until activeSessions.size) {
                val focusSession = activeSessions[i].get() ?: continue
                val value = textFieldValue
                val ims = inputMethod
                if (focusSession.isActive) {
                    focusSession.textFieldValue = value
                    if (focusSession.monitorExtractedText) {
                        val token = focusSession.extractedTextToken
                        val text = value.toExtractedText()
                        ((ims.imeManager as Lazy<*>).value as InputMethodManager)
                            .updateExtractedText(ims.view as View, token, text)
                    }
                    val composition = value.composition
                    ((ims.imeManager as Lazy<*>).value as InputMethodManager).updateSelection(
                        ims.view as View,
                        value.selection.min,
                        value.selection.max,
                        composition?.min ?: -1,
                        composition?.max ?: -1,
                    )
                }
            }
        }
    }

    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit,
    ) {
        // Everything is stored before StartInput is queued, so the command sees this field's
        // value, options and callbacks when it runs later.
        editorHasFocus = true
        textFieldValue = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeActionPerformed
        enqueueRequest(InputCommand.StartInput)
    }

    override fun hideSoftwareKeyboard() {
        enqueueRequest(InputCommand.HideKeyboard)
    }

    override fun notifyFocusedRect(rect: GeometryRect) {
        // Coordinates are rounded to whole pixels, so 10.5 becomes 11 and 10.4 becomes 10.
        focusedRect = Rect(
            rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt()
        )
        // The view is asked to bring the rectangle on screen only while no input session is
        // active, and it receives a copy rather than focusedRect itself.
        if (activeSessions.isEmpty()) {
            val currentRect = focusedRect
            if (currentRect != null) {
                view.requestRectangleOnScreen(
                    Rect(currentRect)
                )
            }
        }
    }

    // Commands are queued and handled together on the next frame.
    fun enqueueRequest(command: InputCommand) {
        // Only the first request made while frameCallback is null schedules a run; later requests
        // just join the queue.
        pendingCommands.add(command)
        if (frameCallback == null) {
            val callback = Runnable {
                processInputCommands(this)
            }
            choreographerExecutor.execute(callback)
            frameCallback = callback
        }
    }
}
