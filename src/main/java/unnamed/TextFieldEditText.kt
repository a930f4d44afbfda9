/*
 * Wraps an Android EditText for Compose: it reports the text, selection and composition as a
 * TextFieldValue and treats each emoji range found by EmojiSpanFinder as a single unit. Edits can
 * come from hardware keys, the context menu, the IME through EmojiInputConnection, or the Editable
 * built by EmojiEditableFactory. Most of these paths end in notifyValueChange, which moves the
 * selection off emoji interiors and split surrogates, redraws EmojiSpan images, and emits only
 * values that differ from the last one. editDepth and lockDepth suppress notifications while a
 * multi-step edit or IME call runs; the caller then notifies once in a finally block or through
 * post. A posted task shows the keyboard only when the view is attached and its window has focus.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.SpanWatcher
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.min

internal class TextFieldEditText(
    context: Context
) : AppCompatEditText(context, null) {

    /**
     * Called only from notifyValueChange, and only with a value unequal to the previous emission,
     * after the selection has been snapped to emoji edges.
     */
    var onValueChange: (TextFieldValue) -> Unit = {}

    /**
     * Invoked through post from insert, so it runs after the Editable mutation has finished rather
     * than inside it.
     */
    var onMaxLengthExceeded: () -> Unit = {}

    // 最大可以输入的原始文本长度（不包含 emoji 转换后的长度变化）
    var maxRawLength: Int = 300

    /**
     * Width and height in pixels given to each emoji drawable's bounds. Values below 1 are stored
     * as 1. Clearing lastText stops applyEmojiSpans from short-circuiting, so every span is
     * rebuilt at the new size.
     */
    var emojiSizePx: Int = 1
        set(value) {
            if (field == value) return
            field = value.coerceAtLeast(1)
            lastText = null
            notifyValueChange()
        }

    // 在窗口获得焦点后弹出软键盘
    private val showKeyboardTask = Runnable {
        // Does nothing unless a show is still pending and the last request was true. Without
        // window focus it gives up quietly, and onWindowFocusChanged reposts it later.
        if (pendingShowKeyboard && keyboardRequested == true && isAttachedToWindow && hasWindowFocus()) {
            requestFocus()
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            pendingShowKeyboard = false
        }
    }
    private val spanWatcher = SpanChangeWatcher(this)
    private val textWatcher = TextChangeWatcher(this)
    /**
     * Stays false while the super constructor runs, so selection and text callbacks fired before
     * init finishes do not notify.
     */
    private var ready = false
    private var isNotifying = false
    /**
     * Greater than zero while this class performs a multi-step edit. notifyValueChange and
     * afterTextChanged skip while it is set, and the caller notifies once after decrementing.
     */
    private var editDepth = 0
    /**
     * Same role as editDepth, but held by EmojiInputConnection around IME calls.
     */
    private var lockDepth = 0
    /**
     * lastText and lastComposing cache the input of the last applyEmojiSpans run. lastComposing is
     * also what onComposingChanged compares against.
     */
    private var lastText: String? = null
    private var lastComposing: TextRange? = null
    /**
     * Last emitted value. resolveSelection reads its collapsed caret to tell which way the cursor
     * moved.
     */
    private var lastValue: TextFieldValue? = null
    /**
     * The Editable that currently carries spanWatcher.
     */
    private var spannableText: Editable? = null
    /**
     * null means no preference: the keyboard follows the default behaviour on focus and is neither
     * forced open nor hidden.
     */
    private var keyboardRequested: Boolean? = null
    /**
     * Tells a first call with null apart from no call, so the first setKeyboardVisible(null) is
     * not skipped by the early return.
     */
    private var keyboardRequestSet: Boolean = false
    private var pendingShowKeyboard: Boolean = false
    /**
     * Most recently created connection, used to finish composition when the keyboard is hidden.
     */
    private var inputConnection: EmojiInputConnection? = null

    init {
        background = null
        setPadding(0, 0, 0, 0)
        includeFontPadding = false
        minWidth = 0
        minHeight = 0
        minLines = 1
        maxLines = 4
        gravity = Gravity.START or Gravity.TOP
        inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_MULTI_LINE or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        isFocusableInTouchMode = true
        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        setHorizontallyScrolling(false)
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
        // 包装 editable
        setEditableFactory(EmojiEditableFactory(this))
        addTextChangedListener(textWatcher)
        // ready is set before the first snapshot so that later callbacks notify. lastValue is
        // seeded so the first notification emits only a real change.
        ready = true
        setSpannableText(text)
        lastValue = currentValue()
    }

    /**
     * true requests focus and posts the show task. false commits any composition, strips composing
     * spans, notifies and hides the keyboard. null only clears the pending show and re-enables
     * showing on focus. Repeating the same request returns early.
     */
    fun setKeyboardVisible(visible: Boolean?) {
        if (keyboardRequestSet && keyboardRequested == visible) return
        keyboardRequestSet = true
        keyboardRequested = visible
        pendingShowKeyboard = visible == true
        removeCallbacks(showKeyboardTask)
        // Only an explicit false disables showing on focus, so a tap on the field does not bring
        // back a keyboard that was hidden on purpose.
        showSoftInputOnFocus = visible != false
        if (visible == true) {
            requestFocus()
            post(showKeyboardTask)
            return
        }

        if (visible == false) {
            // Raising editDepth keeps finishComposingText and the span removal from emitting
            // intermediate states; the single notify in finally reports the text with no
            // composition.
            editDepth++
            try {
                inputConnection?.finishComposingText()
                text?.let(BaseInputConnection::removeComposingSpans)
            } finally {
                editDepth--
                notifyValueChange()
            }
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            return
        }
    }

    /**
     * Triggered by spanWatcher when a composing span moves. It notifies only if the range differs
     * from the one last used for emoji drawing, so emoji leaving the composition get their images
     * back.
     */
    fun onComposingChanged() {
        val editable = text ?: return
        val composing = composingRange(editable)
        if (composing != lastComposing) {
            notifyValueChange()
        }
    }

    /**
     * Returns false only for negative lengths or missing text. Otherwise it returns true even when
     * nothing was deleted, so the key event counts as handled. Example: a flag emoji made of two
     * surrogate pairs spans [1,5) and the caret is at 5; backspace in code points moves start to
     * 3, and expandToEmojiBounds widens the range to [1,5), so the whole flag is removed.
     */
    fun deleteAround(beforeLength: Int, afterLength: Int, toCodePoints: Boolean): Boolean {
        if (beforeLength < 0 || afterLength < 0) return false
        if (beforeLength == 0 && afterLength == 0) return true
        val editable = text ?: return false
        // preferStart=false snaps a caret inside an emoji to its nearest edge rather than
        // following the direction of movement.
        val selection = resolveSelection(
            preferStart = false,
            selectionRange = TextRange(selectionStart, selectionEnd)
        )
        var start = selection.min
        var end = selection.max
        // 如果选中了一组 emoji consider 范围, 则忽略字数
        if (selection.collapsed) {
            if (toCodePoints) {
                // Capping the repeat count at the number of code points before the caret keeps
                // offsetByCodePoints from stepping past index 0.
                repeat(beforeLength.coerceAtMost(Character.codePointCount(editable, 0, start))) {
                    start = Character.offsetByCodePoints(editable, start, -1)
                }
                repeat(afterLength.coerceAtMost(Character.codePointCount(editable, end, editable.length))) {
                    end = Character.offsetByCodePoints(editable, end, 1)
                }
            } else {
                // Long arithmetic keeps start minus beforeLength and end plus afterLength from
                // overflowing Int when an IME passes very large lengths such as Int.MAX_VALUE.
                start = (start.toLong() - beforeLength).coerceAtLeast(0L).toInt()
                end = (end.toLong() + afterLength).coerceAtMost(editable.length.toLong()).toInt()
            }
        }

        // A real selection is deleted whatever the lengths are. A collapsed caret that could not
        // move, such as backspace at index 0, deletes nothing.
        if (!selection.collapsed || start != end) {
            val expanded = expandToEmojiBounds(start, end)
            val deleteStart = expanded.first
            val deleteEnd = expanded.second
            editDepth++
            try {
                editable.delete(deleteStart, deleteEnd)
                // Puts the caret where the removed range began, clamped to the shortened text.
                setSelection(deleteStart.coerceAtMost(editable.length))
            } finally {
                editDepth--
                notifyValueChange()
            }
        }
        return true
    }

    // 根据当前选中的文本扩展出完整的 emoji 范围	
    private fun expandToEmojiBounds(start: Int, end: Int): Pair<Int, Int> {
        val editable = text ?: return start to end
        var newStart = start
        var newEnd = end
        // The overlap test is strict, so a range that only touches an emoji edge is not widened.
        // Example: range [4,5) with span [3,7) becomes [3,7), while [7,8) stays as it is.
        spansOutsideComposing(editable).forEach { span ->
            if (newStart < span.end && newEnd > span.start) {
                newStart = minOf(newStart, span.start)
                newEnd = maxOf(newEnd, span.end)
            }
        }
        // When splitsSurrogatePair reports a boundary inside a pair, start moves one left and end
        // one right, so the range only grows.
        if (splitsSurrogatePair(editable, newStart)) newStart--
        if (splitsSurrogatePair(editable, newEnd)) newEnd++
        return newStart to newEnd
    }

    // 根据当前偏好的模式, 调整选中范围, 保证不会出现选中一个 emoji 中间的情况
    // 2. 如果当前为折叠模式, 偏好模式决定对齐到哪一侧	
    // 3. 如果当前为选中模式, 向外扩展到完整的 emoji 范围
    private fun resolveSelection(preferStart: Boolean, selectionRange: TextRange): TextRange {
        val editable = text ?: return TextRange.Zero
        var start = selectionRange.start.coerceIn(0, editable.length)
        var end = selectionRange.end.coerceIn(0, editable.length)
        if (start == end) {
            // Only a caret strictly inside a span counts; sitting on either edge is already valid.
            val span = spansOutsideComposing(editable).firstOrNull { span ->
                start in span.start + 1 until span.end
            }
            if (span != null) {
                val spanStart = span.start
                val spanEnd = span.end
                val oldCollapsed = lastValue?.selection?.takeIf { it.collapsed }?.start
                // With preferStart and an earlier collapsed caret, the move direction decides the
                // edge, so arrow keys jump over an emoji. Otherwise the nearest edge wins and ties
                // go to the end. Example: span [3,7), caret 5, earlier caret 3 gives 7; with no
                // earlier caret, 5 also gives 7 (2 is not less than 2), and 4 gives 3.
                start = when {
                    preferStart && oldCollapsed != null && start > oldCollapsed -> spanEnd
                    preferStart && oldCollapsed != null && start < oldCollapsed -> spanStart
                    start - spanStart < spanEnd - start -> spanStart
                    else -> spanEnd
                }
            }
            if (splitsSurrogatePair(editable, start)) {
                // Steps off a split surrogate to the right only when preferStart is set and the
                // caret moved right from lastValue; in every other case it steps left.
                start += if (preferStart && start > (lastValue?.selection?.start ?: start)) 1 else -1
            }
            return TextRange(start, start)
        }

        // A non-collapsed selection grows outward to whole emoji. The reversed TextRange in the
        // last line keeps a backward selection backward.
        val bounds = expandToEmojiBounds(minOf(start, end), maxOf(start, end))
        val boundsStart = bounds.first
        val boundsEnd = bounds.second
        return if (start < end) TextRange(boundsStart, boundsEnd) else TextRange(boundsEnd, boundsStart)

    }

    /**
     * TextView reports -1 for selection offsets when there is no selection, so both ends are
     * clamped into the text. composition is null when nothing is composing.
     */
    private fun currentValue(): TextFieldValue {
        val editable = text ?: return TextFieldValue()
        return TextFieldValue(
            text = editable.toString(),
            selection = TextRange(
                selectionStart.coerceIn(0, editable.length),
                selectionEnd.coerceIn(0, editable.length)
            ),
            composition = composingRange(editable)
        )
    }

    private fun setSpannableText(editable: Editable?) {
        // The identity check avoids detaching and reattaching the watcher on the same object.
        // SPAN_INCLUSIVE_INCLUSIVE lets the watcher grow with text inserted at either end.
        if (editable === spannableText) return
        spannableText?.removeSpan(spanWatcher)
        spannableText = editable
        editable?.setSpan(spanWatcher, 0, editable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    private fun notifyValueChange() {
        if (!ready) return
        // isNotifying blocks re-entry: setSelection below fires onSelectionChanged, which calls
        // this method again.
        if (isNotifying || editDepth > 0 || lockDepth > 0) return
        val editable = text ?: return
        isNotifying = true
        val newValue = try {
            val resolved = resolveSelection(
                preferStart = true,
                selectionRange = TextRange(selectionStart, selectionEnd)
            )
            if (selectionStart != resolved.start || selectionEnd != resolved.end) {
                setSelection(resolved.start, resolved.end)
            }
            applyEmojiSpans(editable)
            currentValue()
        } finally {
            isNotifying = false
        }
        // Equality on text, selection and composition filters repeated callbacks for the same
        // state.
        if (newValue != lastValue) {
            lastValue = newValue
            emittedValue = newValue
            onValueChange(newValue)
        }
    }

    /**
     * Value of the last emission; TextChangeWatcher skips text changes whose text equals its text.
     */
    private var emittedValue: TextFieldValue? = null
    /**
     * Removes every EmojiSpan and rebuilds them from the current ranges. Ranges inside the
     * composition get no image, so composing text shows raw characters. The cached text and
     * composition make unchanged input a no-op.
     */
    private fun applyEmojiSpans(editable: Editable) {
        val text = editable.toString()
        val composing = composingRange(editable)
        if (text == lastText && composing == lastComposing) return
        editable.getSpans(0, editable.length, EmojiSpan::class.java).forEach(editable::removeSpan)
        spansOutsideComposing(editable).forEach { span ->
            val drawable = ChatUtils.loadDrawable(context, span.drawableRes) ?: return@forEach
            // A new drawable from the constant state is an instance of its own, so mutate and
            // setBounds do not resize other users of the same resource.
            val state = drawable.constantState
            val target = if (state == null) {
                drawable
            } else {
                state.newDrawable(resources) ?: drawable
            }.mutate().apply {
                setBounds(0, 0, emojiSizePx, emojiSizePx)
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at an emoji's edge from being pulled into
            // the image span.
            editable.setSpan(
                EmojiSpan(target),
                span.start,
                span.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        lastText = text
        lastComposing = composing
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-queues the show task after attach; the task checks for window focus itself.
        if (keyboardRequested == true) {
            post(showKeyboardTask)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // If the base view offers no connection, none is returned. Otherwise IME edits pass
        // through the wrapper so they notify.
        val base = super.onCreateInputConnection(outAttrs) ?: return null
        return EmojiInputConnection(base, this).also { inputConnection = it }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Unmodified DEL and FORWARD_DEL remove one code point, widened to whole emoji. Keys with
        // modifiers keep the default handling.
        if (event.hasNoModifiers()) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                return deleteAround(beforeLength = 1, afterLength = 0, toCodePoints = true)
            }
            if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                return deleteAround(beforeLength = 0, afterLength = 1, toCodePoints = true)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The super constructor can call this before init finishes, while ready is still false.
        if (ready) {
            notifyValueChange()
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Cut and copy use the emoji-expanded selection, so the clipboard never gets half an
        // emoji. A collapsed selection and all other menu items fall through to the default.
        if (id == android.R.id.cut || id == android.R.id.copy) {
            val editable = text ?: return false
            val selection = resolveSelection(
                preferStart = false,
                selectionRange = TextRange(selectionStart, selectionEnd)
            )
            if (!selection.collapsed) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("", editable.subSequence(selection.min, selection.max).toString())
                )
                if (id == android.R.id.cut) {
                    editDepth++
                    try {
                        editable.delete(selection.min, selection.max)
                        setSelection(selection.min.coerceAtMost(editable.length))
                    } finally {
                        editDepth--
                        notifyValueChange()
                    }
                }
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // removeCallbacks stops a second queued copy of the task from piling up on repeated focus
        // changes.
        if (hasWindowFocus && pendingShowKeyboard) {
            removeCallbacks(showKeyboardTask)
            post(showKeyboardTask)
        }
    }

    private val inputMethodManager: InputMethodManager
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Watches spans on the Editable and reacts only to composing spans changing position; span
     * additions and removals are ignored.
     */
    private class SpanChangeWatcher(
        private val input: TextFieldEditText
    ) : SpanWatcher {
        override fun onSpanChanged(
            text: Spannable,
            what: Any,
            nstart: Int,
            nend: Int,
            ostart: Int,
            oend: Int
        ) {
            if ((text.getSpanFlags(what) and Spanned.SPAN_COMPOSING) == 0) return
            input.onComposingChanged()
        }

        override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) = Unit

        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) = Unit
    }

    /**
     * Catches edits that bypass this class and the IME wrapper, such as setText or paste. It skips
     * while either depth counter is held, and when the text equals the last emitted text.
     */
    private class TextChangeWatcher(
        private val input: TextFieldEditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            if (input.ready && input.editDepth <= 0 && input.lockDepth <= 0 && s.toString() != input.emittedValue?.text) {
                input.notifyValueChange()
            }
        }
    }

    private class EmojiInputConnection(
        target: InputConnection,
        private val input: TextFieldEditText
    ) : InputConnectionWrapper(target, true) {

        /**
         * Notifies after composition ends, so emoji in the former composing range are drawn.
         */
        override fun finishComposingText(): Boolean {
            val result = super.finishComposingText()
            input.notifyValueChange()
            return result
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Deletions and selection changes from the IME notify only when the base call
            // succeeded.
            val result = super.deleteSurroundingText(beforeLength, afterLength)
            if (result) {
                input.notifyValueChange()
            }
            return result
        }

        override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
            val result = super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
            if (result) {
                input.notifyValueChange()
            }
            return result
        }

        override fun setSelection(start: Int, end: Int): Boolean {
            val result = super.setSelection(start, end)
            if (result) {
                input.notifyValueChange()
            }
            return result
        }

        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            // lockDepth blocks the watchers from emitting half-applied states during the commit.
            // The posted notify runs after the IME call returns and sees the final text and
            // selection.
            input.lockDepth++
            val result = try {
                super.commitText(text, newCursorPosition)
            } finally {
                input.lockDepth--
            }
            input.post { input.notifyValueChange() }
            return result
        }

        override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
            input.lockDepth++
            val result = try {
                super.setComposingText(text, newCursorPosition)
            } finally {
                input.lockDepth--
            }
            input.post { input.notifyValueChange() }
            return result
        }

        override fun commitCompletion(text: CompletionInfo?): Boolean {
            // Only the lock is held here; nothing is posted, so the emitted value catches up on
            // the next notification from another path.
            input.lockDepth++
            try {
                return super.commitCompletion(text)
            } finally {
                input.lockDepth--
            }
        }

        override fun commitCorrection(correctionInfo: CorrectionInfo?): Boolean {
            input.lockDepth++
            try {
                return super.commitCorrection(correctionInfo)
            } finally {
                input.lockDepth--
            }
        }

        override fun performEditorAction(editorAction: Int): Boolean {
            input.lockDepth++
            try {
                return super.performEditorAction(editorAction)
            } finally {
                input.lockDepth--
            }
        }

        override fun performContextMenuAction(id: Int): Boolean {
            input.lockDepth++
            try {
                return super.performContextMenuAction(id)
            } finally {
                // The posted notify sits in finally, so it is queued even if the action throws.
                input.lockDepth--
                input.post { input.notifyValueChange() }
            }
        }
    }

    /**
     * Produces SpannableStringBuilders whose insert enforces maxRawLength and keeps surrogate
     * pairs whole.
     */
    private class EmojiEditableFactory(
        private val input: TextFieldEditText
    ) : Editable.Factory() {
        override fun newEditable(source: CharSequence?): Editable {
            return object : SpannableStringBuilder(source) {
                /**
                 * A maxRawLength of zero or less disables the cap. Inserts that land inside the
                 * composing range are exempt, so the IME can keep composing; every other insert is
                 * measured against available = maxLen - length.
                 */
                override fun insert(start: Int, tb: CharSequence, tbstart: Int, tbend: Int): SpannableStringBuilder {
                    val maxLen = input.maxRawLength
                    var adjustedTbStart = tbstart
                    var adjustedTbEnd = tbend
                    var adjustedStart = start
                    var adjustedCount = tbend - tbstart

                    var composing: TextRange? = null
                    if (maxLen > 0) {
                        composing = composingRange(this)
                        val inComposing = adjustedCount > 0 &&
                            composing != null &&
                            adjustedStart in composing.start.coerceAtLeast(0)..composing.end.coerceAtMost(length)
                        if (!inComposing) {
                            val available = maxLen - length
                            run closeAvailableRange@{
                                when {
                                    // No room left: insert an empty slice at the end and report
                                    // the overflow.
                                    available <= 0 -> {
                                        adjustedStart = length
                                        adjustedTbStart = 0
                                        adjustedTbEnd = 0
                                        adjustedCount = 0
                                        input.post { input.onMaxLengthExceeded() }
                                    }
                                    adjustedCount <= available -> Unit // 字符数在范围内，无需调整
                                    // Keeps the head of the inserted slice, with its length taken
                                    // from CommonUtils.countUtf16ForCodePoints limited to
                                    // available; a result of 0 leaves the insert unchanged.
                                    tbend - 1 - available in tbstart..<tbend -> {
                                        var newStart = CommonUtils.countUtf16ForCodePoints(tb, tbstart, tbend, available)
                                        if (newStart == 0) return@closeAvailableRange
                                        if (newStart > available) {
                                            newStart = min(newStart, CommonUtils.countUtf16ForCodePoints(tb, tbend - 1 - available, tbend, 1))
                                        }
                                        adjustedTbEnd = tbstart + newStart
                                        adjustedCount = newStart
                                        input.post { input.onMaxLengthExceeded() }
                                    }
                                    else -> {
                                        // Moves the insertion point back by the counted units and
                                        // re-slices tb, reporting the overflow unless the first
                                        // count is 0.
                                        var newStart = CommonUtils.countUtf16ForCodePoints(tb, tbend - 1 - available, tbend, 1)
                                        if (newStart == 0) return@closeAvailableRange
                                        adjustedStart -= newStart
                                        adjustedTbStart = tbend - 1 - available
                                        if (tbstart < adjustedTbStart) {
                                            newStart = CommonUtils.countUtf16ForCodePoints(tb, tbstart, tbend, available)
                                            if (newStart != 0) {
                                                adjustedStart -= newStart
                                                adjustedTbStart = tbstart
                                                adjustedTbEnd = tbstart + newStart
                                                adjustedCount = newStart
                                            }
                                        }
                                        input.post { input.onMaxLengthExceeded() }
                                    }
                                }
                            }
                        }
                    }

                    // 避免在代理对中间插入或截断
                    if (adjustedStart > 0 && this[adjustedStart - 1].isHighSurrogate()) adjustedStart--
                    if (adjustedStart < length && this[adjustedStart].isLowSurrogate()) adjustedStart++
                    if (adjustedTbStart < adjustedTbEnd - 1 && tb[adjustedTbEnd - 1].isHighSurrogate()) adjustedTbEnd++
                    if (adjustedTbStart < tb.length && tb[adjustedTbStart].isLowSurrogate()) adjustedTbStart++
                    if (adjustedTbStart >= tb.length || adjustedTbEnd > tb.length) {
                        adjustedTbStart = 0
                        adjustedTbEnd = 0
                    }

                    // Calls super.replace, not this.replace, so the override does not route back
                    // into insert.
                    return super.replace(adjustedStart, adjustedStart, tb, adjustedTbStart, adjustedTbEnd)
                }

                override fun replace(start: Int, end: Int, tb: CharSequence, tbstart: Int, tbend: Int): SpannableStringBuilder {
                    // Plain insertions at a point go through insert so the length check applies.
                    if (start == end && tbstart < tbend) return insert(start, tb, tbstart, tbend)
                    // Replacing a non-empty range, or deleting, goes straight to the base
                    // implementation without the length check.
                    return super.replace(start, end, tb, tbstart, tbend)
                }

            }
        }
    }

    companion object {
        private fun composingRange(editable: Editable): TextRange? {
            // Both offsets are -1 when no composing span exists; that case and an empty span give
            // null.
            val start = BaseInputConnection.getComposingSpanStart(editable)
            val end = BaseInputConnection.getComposingSpanEnd(editable)
            return if (start < 0 || end <= start) null else TextRange(start, end)
        }

        /**
         * Scans the whole string on every call. Emoji overlapping the composition are dropped, so
         * text under the IME can be edited character by character.
         */
        private fun spansOutsideComposing(editable: Editable): List<EmojiSpanRange> {
            val composing = composingRange(editable)
            return EmojiSpanFinder.findSpans(editable.toString())
                .filterNot { span ->
                    composing != null && span.end > composing.min && span.start < composing.max
                }
        }
    }
}
