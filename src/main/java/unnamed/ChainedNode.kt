/*
 * Routes drag-and-drop events through a tree of these nodes: _first holds the child containing the
 * pointer, and calls are forwarded to _first or _second. updateNode picks _first again on each
 * event, activating a child the pointer enters and detaching the one it left; onDetach clears both
 * links.
 */
package unnamed

import androidx.compose.ui.node.traverseDescendants

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

class ChainedNode : Modifier.Node(),
    TraversableNode,
    LayoutAwareModifierNode {
    private var _timestampMillis: IntSize = IntSize.Zero
    private var _first: ChainedNode? = null
    private var _second: ChainedNode? = null

    override fun onDetach() {
        _second = null
        _first = null
    }

    fun handleDrop(): Boolean {
        // _second is asked only when _first is null; if _first exists and returns false, that
        // answer is final.
        return _first?.handleDrop() ?: _second?.handleDrop() ?: false
    }

    fun activateNode() {
        val second = _second
        // Unlike handleDrop, _second takes precedence here, and _first is used only when _second
        // is null.
        if (second == null) {
            _first?.activateNode()
        } else {
            second.activateNode()
        }
    }

    /**
     * Recurses depth-first through both links but clears only this node's _first.
     */
    fun detachNodes() {
        _second?.detachNodes()
        _first?.detachNodes()
        _first = null
    }

    fun updateNode(event: DragAndDropEvent) {
        val oldFirst = _first
        val newFirst =
            when {
                // Keeps the current child while the pointer stays inside it, so descendants are
                // searched only after the pointer leaves.
                oldFirst != null && oldFirst.containsPoint(event.positionInRoot) -> oldFirst
                else -> {
                    var resultNode: TraversableNode? = null
                    if (node.isAttached) {
                        // first descendant that contains the event position
                        traverseDescendants { child ->
                            if (child.containsPoint(event.positionInRoot)) {
                                resultNode = child
                                TraverseDescendantsAction.CancelTraversal
                            } else {
                                TraverseDescendantsAction.ContinueTraversal
                            }
                        }
                    }

                    resultNode as ChainedNode?
                }
            }

        when {
            // Entering a child from none: activate it, pass the event down, then detach the
            // _second chain.
            newFirst != null && oldFirst == null -> {
                newFirst.activateNode()
                newFirst.updateNode(event)
                _second?.detachNodes()
            }

            // Leaving every child: the event goes back to _second and the old child's chain is
            // detached.
            newFirst == null && oldFirst != null -> {
                _second?.let {
                    it.activateNode()
                    it.updateNode(event)
                }

                oldFirst.detachNodes()
            }

            // Moving between children: the new one is activated and given the event before the old
            // one is detached.
            newFirst != oldFirst -> {
                newFirst?.run {
                    activateNode()
                    updateNode(event)
                }

                oldFirst?.detachNodes()
            }

            newFirst != null -> {
                newFirst.updateNode(event)
            }

            else -> {
                _second?.updateNode(event)
            }
        }

        _first = newFirst
    }

    fun handleChange() {
        val second = _second
        if (second == null) {
            _first?.handleChange()
        } else {
            second.handleChange()
        }
    }

    override fun onRemeasured(size: IntSize) {
        _timestampMillis = size
    }

    override val traverseKey: Any
        get() = ChainedNodeKey
}
