/*
 * Chains nested scroll and fling events between this node's connection o and the nearest ancestor
 * NestedScrollNode found by U0. In pre phases the parent consumes first and o gets the remainder;
 * in post phases o goes first and the parent gets what is left, with both amounts summed into the
 * result. onAttach points the dispatcher p at this node, and onDetach points it at the ancestor so
 * events can still reach it. T0 gives the dispatcher a coroutine scope, preferring an active
 * ancestor scope.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Represents a node that supports nested scrolling.
 *
 * Scroll and fling deltas are shared between the connection [o] and the nearest attached ancestor
 * node with the same traverse key.
 *
 * In case no dispatcher is provided, a new [NestedScrollDispatcher] is created.
 */
class NestedScrollNode(
    var o: NestedScrollConnection,
    dispatcher: NestedScrollDispatcher?,
) : Modifier.Node(), TraversableNode, NestedScrollConnection {

    // Ancestor found when this node was last detached
    var q: NestedScrollNode? = null

    var p: NestedScrollDispatcher = dispatcher ?: NestedScrollDispatcher()

    /**
     * U0 matches ancestors on this key together with the exact class.
     */
    val r: String = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val consumedSelf = o.onPostFling(consumed, available)
        val consumedParent = if (isAttached) {
            // With 100 available and o consuming 30, the parent sees consumed + 30 and 70
            // available, and the result is 30 plus whatever the parent took.
            val leftForParent = available - consumedSelf
            U0()?.onPostFling(consumed + consumedSelf, leftForParent) ?: Velocity.Zero
        } else {
            // When detached, the ancestor saved in q by onDetach receives the leftover fling.
            q?.onPostFling(consumed + consumedSelf, available - consumedSelf) ?: Velocity.Zero
        }
        return consumedSelf + consumedParent
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Parent first: o is offered only what the parent left.
        val consumedByParent = (if (isAttached) U0()?.onPreFling(available) else null) ?: Velocity.Zero
        val consumedBySelf = o.onPreFling(available - consumedByParent)
        return consumedByParent + consumedBySelf
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val consumedByParent = (if (isAttached) U0()?.onPreScroll(available, source) else null) ?: Offset.Zero
        val consumedBySelf = o.onPreScroll(available - consumedByParent, source)
        return consumedByParent + consumedBySelf
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val consumedBySelf = o.onPostScroll(consumed, available, source)
        // Unlike onPostFling, a detached node forwards nothing and returns only what o consumed.
        val consumedByParent = if (isAttached) {
            U0()?.onPostScroll(consumed + consumedBySelf, available - consumedBySelf, source)
                ?: Offset.Zero
        } else {
            Offset.Zero
        }
        return consumedBySelf + consumedByParent
    }

    override fun onAttach() {
        p.a = this
        p.b = null
        q = null
        // A lambda, so the scope is looked up each time the dispatcher needs it, not at attach
        // time.
        p.c = { T0() }
        p.d = coroutineScope
    }

    override fun onDetach() {
        var parentRef: NestedScrollNode? = null
        // Returning false stops after the first match, so parentRef is the nearest ancestor.
        traverseAncestors {
            parentRef = it
            false
        }
        val parent = parentRef
        q = parent
        p.b = parent
        // Cleared only if the dispatcher still points here, so a dispatcher held by another node
        // keeps it.
        if (p.a === this) {
            p.a = null
        }
    }

    fun T0(): CoroutineScope {
        // Recursive: every ancestor first asks its own ancestor, so the outermost active scope
        // wins over this node's scope.
        val parentScope = U0()?.T0()
        if (parentScope != null && parentScope.isActive) {
            return parentScope
        }
        return p.d
            ?: throw IllegalStateException(
                "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.",
            )
    }

    // Nearest attached ancestor of this class with the same traverse key
    fun U0(): NestedScrollNode? {
        if (!isAttached) {
            return null
        }
        // Walks modifier nodes upward through this layout node and then through each parent layout
        // node.
        check(node.isAttached) { "visitAncestors called on an unattached node" }
        var current: Modifier.Node? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            // 0x40000 is the traversable node kind
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: Modifier.Node? = current
                        var stack: MutableVector<Modifier.Node>? = null
                        // Depth-first search through delegates; a single traversable delegate is
                        // followed in place, and several are pushed on a stack.
                        while (candidate != null) {
                            if (candidate is TraversableNode) {
                                if (r == candidate.traverseKey && candidate.javaClass == NestedScrollNode::class.java) {
                                    return candidate as NestedScrollNode
                                }
                            }
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Pops the next pending delegate, or ends this node's search when none
                            // remain.
                            candidate = stack?.let { if (it.isEmpty()) null else it.removeAt(it.lastIndex) }
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent
            // Continues from the tail of the parent layout node's chain.
            current = layoutNode?.nodes?.tail
        }
        return null
    }

    override val traverseKey: Any
        get() = r
}
