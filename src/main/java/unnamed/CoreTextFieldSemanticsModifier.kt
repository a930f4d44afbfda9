/*
 * Modifier element that carries a text field's value, state, layout manager and IME options into a
 * CoreTextFieldSemanticsNode. create copies every field into a new node and points the manager's
 * semanticsCallback at it. update overwrites the node's fields and invalidates its semantics on
 * selected changes. equals and hashCode decide when two elements count as the same, comparing
 * state and manager by reference and the other fields with equals.
 */
package unnamed

class CoreTextFieldSemanticsModifier(
    transformedText: TransformedText,
    value: TextFieldValue,
    state: TextFieldState,
    enabled: Boolean,
    offsetMapping: OffsetMapping,
    manager: TextLayoutState,
    imeOptions: ImeOptions,
    focusRequester: FocusRequester
) : ModifierNodeElement<CoreTextFieldSemanticsNode>() {
    val transformedText: TransformedText = transformedText
    val value: TextFieldValue = value
    val state: TextFieldState = state
    val enabled: Boolean = enabled
    /**
     * readOnly and isPassword are fixed at false rather than taken from the constructor, so they
     * never make two instances differ in equals, hashCode or toString.
     */
    val readOnly: Boolean = false
    val isPassword: Boolean = false
    val offsetMapping: OffsetMapping = offsetMapping
    val manager: TextLayoutState = manager
    val imeOptions: ImeOptions = imeOptions
    val focusRequester: FocusRequester = focusRequester

    override fun create(): CoreTextFieldSemanticsNode {
        return CoreTextFieldSemanticsNode().also { node ->
            node.transformedText = transformedText
            node.value = value
            node.state = state
            node.enabled = enabled
            node.offsetMapping = offsetMapping
            node.manager = manager
            node.imeOptions = imeOptions
            node.focusRequester = focusRequester
            // Point the manager's semantics callback at the new node.
            manager.semanticsCallback = { invalidateSemantics(node) }
        }
    }

    override fun update(node: CoreTextFieldSemanticsNode) {
        // The previous values are read before the fields below are overwritten; reading them
        // afterwards would compare each new value with itself and never invalidate.
        val prevEnabled = node.enabled
        val prevIme = node.imeOptions
        val prevManager = node.manager

        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.enabled = enabled
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        // Invalidate semantics when these change or the selection is not collapsed.
        if (enabled != prevEnabled ||
            imeOptions != prevIme ||
            !value.selection.collapsed
        ) {
            invalidateSemantics(node)
        }

        // A new manager gets its semantics callback pointed at this node.
        if (manager !== prevManager) {
            // The check above is by reference, so any distinct manager object is rebound, and its
            // callback captures this node.
            manager.semanticsCallback = { invalidateSemantics(node) }
        }
    }

    /**
     * Multiplies by 31 and adds each field in turn, over the same fields equals checks, so equal
     * elements get equal hashes.
     */
    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + readOnly.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + isPassword.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()
        return result
    }

    /**
     * state and manager are compared by reference (!==) and the rest with equals; hashCode stays
     * consistent because an object always shares its own hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false
        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        if (state !== other.state) return false
        if (enabled != other.enabled) return false
        if (readOnly != other.readOnly) return false
        if (isPassword != other.isPassword) return false
        if (offsetMapping != other.offsetMapping) return false
        if (manager !== other.manager) return false
        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false
        return true
    }

    override fun toString(): String =
        "CoreTextFieldSemanticsModifier(" +
            "transformedText=$transformedText, " +
            "value=$value, " +
            "state=$state, " +
            "readOnly=$readOnly, " +
            "enabled=$enabled, " +
            "isPassword=$isPassword, " +
            "offsetMapping=$offsetMapping, " +
            "manager=$manager, " +
            "imeOptions=$imeOptions, " +
            "focusRequester=$focusRequester)"
}
