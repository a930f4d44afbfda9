/*
 * Handles each new TextLayoutResult for a text field. It stores the result on the manager and on
 * its textLayoutResult holder. When enabled, it refreshes selection and cursor state according to
 * the manager's mode and updates layout. It then passes offset, layout, mode and handle positions
 * to the watcher's emitter. That happens only if a watcher exists, the manager is active, the
 * holder's result is visible with an end, and the watcher is still the current one.
 */
package unnamed

class SelectionUpdateAction(
    val manager: TextLayoutHolder,
    val enabled: Boolean,
    val state: TextLayoutConstants,
    val editor: TextLayoutState,
    val offset: TextFieldValue,
    val layout: LayoutMapping,
) : (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        val cursorState = this.manager.cursorState
        // The result is stored on both the manager and its holder before the mode checks and
        // updates below run.
        this.manager.layoutResult = result
        val start = this.manager.textLayoutResult
        if (start != null) {
            start.layoutResult = result
        }

        if (this.enabled) {
            // In Cursor mode only cursorState changes. Other modes that are not Selection change
            // no selection state here.
            if (this.manager.mode != SelectionMode.Selection) {
                if (this.manager.mode == SelectionMode.Cursor) {
                    cursorState.value = SelectionUtils.isSelected(this.editor, true)
                }
            } else {
                // The text is selected in full only when the field is focused and the handle is
                // visible. Otherwise the selection collapses.
                if (this.manager.isFocused.value as Boolean &&
                    (this.state as TextLayoutConstantsImpl).isHandleVisible.value as Boolean
                ) {
                    this.editor.selectAll()
                } else {
                    this.editor.collapse()
                }
                this.manager.hasSelection.value = SelectionUtils.isSelected(this.editor, true)
                this.manager.hasCursor.value = SelectionUtils.isSelected(this.editor, false)
                cursorState.value = SelectionStates.toState(this.offset.selection)
            }

            LayoutUtils.update(this.manager, this.offset, this.layout)
            val toolbarEvent = this.manager.textLayoutResult
            if (toolbarEvent != null) {
                val emitter = this.manager.watcher
                if (emitter != null) {
                    if (this.manager.isActive()) {
                        val before = toolbarEvent.layoutResult
                        if (before == null) {
                            // Returning early skips only the emit below, because all state updates
                            // have already run.
                            return
                        }
                        if (before.isVisible()) {
                            val after = toolbarEvent.end
                            if (after == null) {
                                return
                            }
                            val state = toolbarEvent.mode
                            val isAnchored = LayoutCallback(before, 11)
                            val start = LayoutHandles.getHandle(before)
                            val end = before.getHandle(after, false)
                            // The emit happens only while this watcher is the one held in its
                            // state, so a replaced watcher sends nothing.
                            if (emitter.state.current.get() == emitter) {
                                emitter.emitter.emit(this.offset, this.layout, state, isAnchored, start, end)
                            }
                        }
                    }
                }
            }
        }
    }
}
