/*
 * Builds and refreshes a KeyHoldController node from an interaction source, a click callback and
 * an optional long-click callback. create makes a fresh node. update pushes the current callbacks
 * through updateCommon with fixed arguments: not enabled, no indication factory, cancel always
 * forwarded, and no long-click label. When needed it also resets the node's pointer input and
 * switches hold handling off and on again. equals compares both callbacks by identity, so a new
 * lambda instance counts as a change even if its body is the same.
 */
package unnamed

private class ClickableElement2(
    val interactionSource: CallbackSet?,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)?,
) :
    ModifierNodeElement<KeyHoldController>() {

    override fun create(): KeyHoldController {
        return KeyHoldController(
            onClick = onClick,
            onLongClick = onLongClick,
            interactionSource = interactionSource,
        )
    }

    override fun update(node: KeyHoldController) {
        // This must be computed before the next line overwrites node.onLongClick. For example, an
        // old null and a new lambda give true.
        val longClickPresenceChanged = (node.onLongClick == null) != (onLongClick == null)
        node.onLongClick = onLongClick
        // This is read before updateCommon, so it reflects the node's state on entry to update.
        val wasDetached =
            !node.isAttached
        node.updateCommon(
            interactionSource,
            indicationNodeFactory = null,
            enabled = false,
            alwaysForwardCancel = true,
            enabledChange = null,
            onLongClickLabel = null,
            onClick = onClick,
        )
        // The reset happens only when the node was detached or the long-click callback appeared or
        // vanished. Turning hold off and then on makes the node restart hold handling for the new
        // setup.
        if (wasDetached || longClickPresenceChanged) {
            node.pointerInputNode?.resetPointerInputHandler()
            node.setHoldEnabled(false)
            node.setHoldEnabled(true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != ClickableElement2::class.java) return false
        other as ClickableElement2
        return interactionSource == other.interactionSource &&
            onClick === other.onClick &&
            onLongClick === other.onLongClick
    }

    /**
     * The hash uses the same three fields as equals, so lambdas that are identical give equal
     * hashes.
     */
    override fun hashCode(): Int {
        // The fixed arguments (null, false, true) take part in the hash as constant slots.
        var result = interactionSource?.hashCode() ?: 0
        result = result * 961 + false.hashCode()
        result = result * 31 + true.hashCode()
        result = (result * 29791 + onClick.hashCode()) * 29791
        result = (result + (onLongClick?.hashCode() ?: 0)) * 31
        return true.hashCode() + result
    }
}
