/*
 * Lets callers suspend on one shared CompletableResult. The first collect creates it and, when the
 * node is attached, launches a job on that node. Every later call awaits the same result.
 */
package unnamed

public class ScopedFlowNode : ModifierElement<ScopedFlowState>() {

    var node: ScopedFlowState? = null

    var collector: CompletableResult? = null

    // Elements are only ever equal to themselves.
    override fun equals(other: Any?): Boolean = other === this

    override fun create(): ScopedFlowState = ScopedFlowState(this)

    override fun update(node: ScopedFlowState) {
    }

    override fun hashCode(): Int = 234

    public suspend fun collect() {
        // A null or detached node still stores the collector, so later calls await it without
        // launching.
        val current = collector ?: CompletableResult().also {
            collector = it
            val attachedNode = node
            if (attachedNode != null && attachedNode.isAttached) {
                val element = attachedNode.element
                attachedNode.job = NodeScopes.launch(attachedNode, SwitchLambda(5, attachedNode, element))
            }
        }
        current.await()
    }
}
