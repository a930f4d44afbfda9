/*
 * Holds the configuration for a drag node. create builds a DragNode from the fields. update copies
 * them onto an existing node and tells updateDrag whether state, shape or useEndThumb changed.
 * equals and hashCode both cover all eight fields, and shape is compared by identity in equals.
 */
package unnamed

class SliderNodeElement(
    val state: DragState,
    val shape: DragOrientation,
    val enabled: Boolean,
    val interactionSource: InteractionTracker?,
    val reverse: Boolean,
    startThumb: StartThumbHandler,
    val endThumb: ThumbHandler,
    val useEndThumb: Boolean,
) : NodeElement<ElementNode>() {
    /**
     * The constructor takes a StartThumbHandler but stores it as a ThumbHandler.
     */
    val startThumb: ThumbHandler = startThumb

    companion object {
        /**
         * One FACTORY instance built with 28 is shared by every element and node.
         */
        @JvmField
        val FACTORY = SwitchedFunction1(28)
    }

    override fun create(): ElementNode {
        val node = DragNode(FACTORY, enabled, interactionSource, shape)
        node.state = state
        node.shape = shape
        node.reverse = reverse
        node.startThumb = startThumb
        node.endThumb = endThumb
        node.useEndThumb = useEndThumb
        return node
    }

    override fun update(node: ElementNode) {
        val dragNode = node as DragNode
        var changed = false
        if (dragNode.state != state) {
            dragNode.state = state
            changed = true
        }
        // Shape is compared by reference, so an equal but distinct shape still counts as a change.
        if (dragNode.shape !== shape) {
            dragNode.shape = shape
            changed = true
        }
        if (dragNode.useEndThumb != useEndThumb) {
            dragNode.useEndThumb = useEndThumb
            changed = true
        }
        // The thumbs and reverse are always reassigned and never set the changed flag.
        dragNode.startThumb = startThumb
        dragNode.endThumb = endThumb
        dragNode.reverse = reverse
        // enabled and interactionSource are not set here; they reach the node only through
        // updateDrag, together with the changed flag.
        dragNode.updateDrag(FACTORY, enabled, interactionSource, shape, changed)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        
        val that = other as SliderNodeElement
        return state == that.state &&
               shape === that.shape &&
               enabled == that.enabled &&
               interactionSource == that.interactionSource &&
               reverse == that.reverse &&
               startThumb == that.startThumb &&
               endThumb == that.endThumb &&
               useEndThumb == that.useEndThumb
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + reverse.hashCode()
        result = 31 * result + startThumb.hashCode()
        result = 31 * result + endThumb.hashCode()
        result = 31 * result + useEndThumb.hashCode()
        return result
    }
}
