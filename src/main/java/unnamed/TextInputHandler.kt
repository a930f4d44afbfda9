/*
 * Connects a text field's modifier node to the platform input method manager. onAttach and
 * onPrepare launch a session job in the node's coroutine scope. onSetup records field state under
 * a lock, and onMove clears that state, then chooses between a selection update, an input restart,
 * or pushing the value to each live session. Callbacks that need a connection or modifier return
 * silently when none is set. onPause cancels the job and closes the event flow, and onDispose
 * clears the modifier so later session starts do nothing.
 */
package unnamed

import android.graphics.Rect
import android.view.inputmethod.ExtractedText

class TextInputHandler : MediaSessionCallback {

    /**
     * Null means no node is attached; startSession, onStop and onResume then do nothing.
     */
    @JvmField
    var modifier: TextInputModifierNode? = null
    /**
     * Cache filled lazily by getMediaEvents.
     */
    @JvmField
    var eventFlow: SharedEventFlow? = null
    /**
     * Replaced on every startSession and cleared by onPause.
     */
    @JvmField
    var job: Job? = null
    @JvmField
    var connection: TextInputConnectionState? = null

    override fun onAttach(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        editOperations: MultiActionFunction,
        onMediaEvent: InputSessionCallback
    ) {
        startSession(SwitchLambda2(value, this, imeOptions, editOperations, onMediaEvent, 1))
    }

    override fun onPrepare() {
        startSession(null)
    }

    override fun onSetup(
        value: TextFieldValue,
        imeAction: ImeAction,
        filter: TextInputFilter,
        layoutResult: TextLayoutResult2,
        controller: NodeResult,
        selection: NodeResult
    ) {
        val connection = connection ?: return
        val sharedState = connection.sharedState
        // All five fields are written under the lock, so readers holding it see them together.
        // update runs only while a session is active or pending.
        synchronized(sharedState.lock) {
            sharedState.value = value
            sharedState.imeAction = imeAction
            sharedState.filter = filter
            sharedState.cursorRect = controller
            sharedState.focusRect = selection
            if (sharedState.isActive || sharedState.isPending) {
                sharedState.update()
            }
        }
    }

    override fun onPause() {
        job?.cancel(null)
        job = null
        (getMediaEvents() as SharedEventFlow?)?.close()
    }

    override fun onStop() {
        val modifier = modifier
        if (modifier != null) {
            val controller = readCompositionLocal(modifier, LocalInputController) as InputController?
            (controller as Cancellable2?)?.stop()
        }
    }

    override fun onResume() {
        val modifier = modifier
        if (modifier != null) {
            val controller = readCompositionLocal(modifier, LocalInputController) as InputController?
            (controller as Cancellable2?)?.resume()
        }
    }

    override fun onError(error: NodeResult) {
        val connection = connection ?: return
        // Coordinates are rounded to the nearest pixel; for example, 10.6 becomes 11 and 10.4
        // becomes 10.
        connection.rect = Rect(
            error.left.roundToInt(),
            error.top.roundToInt(),
            error.right.roundToInt(),
            error.bottom.roundToInt()
        )
        // With no open sessions, the view itself is asked to bring the rect on screen. It receives
        // a copy, not the stored instance.
        if (connection.sessions.isEmpty()) {
            connection.rect?.let { rect ->
                connection.view.requestRectangleOnScreen(Rect(rect))
            }
        }
    }

    override fun onMove(
        prevValue: TextFieldValue?,
        nextValue: TextFieldValue
    ) {
        val connection = connection ?: return
        // Both comparisons must run before connection.value is overwritten below; afterwards they
        // would always be false.
        val selectionChanged = connection.value.selection != nextValue.selection
        val compositionChanged = connection.value.composition != nextValue.composition
        connection.value = nextValue
        connection.sessions.forEach { sessionRef ->
            sessionRef.get()?.value = nextValue
        }
        val sharedState = connection.sharedState
        synchronized(sharedState.lock) {
            // Drops what onSetup recorded; onSetup must run again to refill it.
            sharedState.value = null
            sharedState.imeAction = null
            sharedState.filter = null
            sharedState.cursorRect = null
            sharedState.focusRect = null
        }
        // Same value: only a changed selection or composition is reported. Changed text, or a
        // changed composition with the same selection, restarts input. Any other change is pushed
        // to each active session. For example, "ab" becoming "abc" restarts input.
        if (prevValue == nextValue) {
            if (selectionChanged || compositionChanged) {
                val target = connection.target
                target.inputMethodManager().updateSelection(
                    target.view,
                    nextValue.selection.start,
                    nextValue.selection.end,
                    connection.value.composition?.start ?: -1,
                    connection.value.composition?.end ?: -1
                )
            }
        } else if (
            prevValue != null &&
            (prevValue.text.text != nextValue.text.text ||
                (prevValue.selection == nextValue.selection && prevValue.composition != nextValue.composition))
        ) {
            val target = connection.target
            target.inputMethodManager().restartInput(target.view)
        } else {
            connection.sessions.forEach { sessionRef ->
                val session = sessionRef.get() ?: return@forEach
                val value = connection.value
                val target = connection.target
                if (session.isActive) {
                    session.value = value
                    // Extracted text is sent only to sessions that monitor it.
                    if (session.monitorsExtractedText) {
                        val extractedText: ExtractedText = toExtractedText(value)
                        target.inputMethodManager().updateExtractedText(
                            target.view,
                            session.extractedTextToken,
                            extractedText
                        )
                    }
                    target.inputMethodManager().updateSelection(
                        target.view,
                        value.selection.start,
                        value.selection.end,
                        value.composition?.start ?: -1,
                        value.composition?.end ?: -1
                    )
                }
            }
        }
    }

    fun onDispose(modifier: TextInputModifierNode) {
        // A mismatch is only logged; the modifier is cleared either way.
        if (this.modifier !== modifier) {
            DebugLogger.warn("Expected textInputModifierNode to be $modifier but was ${this.modifier}")
        }
        this.modifier = null
    }

    fun getMediaEvents(): EventFlow? {
        eventFlow?.let { existingFlow ->
            return existingFlow
        }
        // Before Android 14, this returns null and caches nothing, so every call checks again.
        return if (!SdkVersionChecks.isAndroid14OrLater) {
            null
        } else {
            // With capacity 1 and DROP_LATEST, a new event is dropped while one is still buffered.
            FlowFusion.create(
                capacity = 1,
                bufferOverflowPolicy = BufferOverflowPolicy.DROP_LATEST
            ).also { nextFlow ->
                eventFlow = nextFlow
            }
        }
    }

    fun startSession(
        session: SwitchLambda2?
    ) {
        // Without a modifier, nothing launches and the job field keeps its previous value.
        val modifier = modifier ?: return
        val sessionBlock = SessionBlock(session, this, modifier, null, 0)
        // A job is launched only while the node is attached; otherwise job becomes null.
        job = if (modifier.isAttached) {
            modifier.getCoroutineScope().launch(
                start = CoroutineStartMode.UNDISPATCHED,
                block = SuspendBlock(modifier, sessionBlock, null, 27)
            )
        } else {
            null
        }
    }
}
