/*
 * Describes, as a Compose modifier element, a text input node tied to an adapter, a text field
 * state and a selection manager. create builds a node from the three values, update moves an
 * existing node onto them, and equals and hashCode let Compose decide when update is needed.
 */
package unnamed

private class LegacyAdaptingTextInputElement(
    val serviceAdapter: CameraSession,
    val legacyTextFieldState: TextFieldState,
    val textFieldSelectionManager: SelectionManager,
) : ModifierNodeElement<TextInputModifierNode>() {
    override fun create(): TextInputModifierNode {
        return TextInputModifierNode(
            serviceAdapter,
            legacyTextFieldState,
            textFieldSelectionManager,
        )
    }

    override fun update(node: TextInputModifierNode) {
        // Detach the node from its previous adapter before switching.
        if (node.isAttached) {
            // The old adapter is stopped and unregistered before the node is pointed elsewhere,
            // even when the new adapter is the same one.
            node.serviceAdapter.stopInput()
            node.serviceAdapter.unregisterModifier(node)
        }
        val adapter = serviceAdapter
        node.serviceAdapter = adapter
        if (node.isAttached) {
            // An attached node registers itself on the new adapter, which must not already hold
            // another node.
            if (adapter.textInputModifierNode != null) {
                Checks.illegalState("Expected textInputModifierNode to be null")
            }
            adapter.textInputModifierNode = node
        }
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingTextInputElement) return false
        if (serviceAdapter != other.serviceAdapter) return false
        // The adapter is compared with equals, but the state and the selection manager are
        // compared by identity.
        if (legacyTextFieldState !== other.legacyTextFieldState) return false
        if (textFieldSelectionManager !== other.textFieldSelectionManager) return false
        return true
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
            "serviceAdapter=$serviceAdapter, " +
            "legacyTextFieldState=$legacyTextFieldState, " +
            "textFieldSelectionManager=$textFieldSelectionManager" +
            ")"
    }
}
