/*
 * Visitor for a node-tree traversal, with two modes chosen by the constructor. At drag start, mode
 * 0 skips detached subtrees, asks each attached node for a drop target, registers the nodes that
 * accept with the tracker reached from the owning node, and ORs acceptance into the shared flag.
 * Mode 1 clears that flag and cancels the traversal at the first hovered item.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DragAndDropTargetCallback extends LambdaBase implements Function1 {
    /**
     * Selects the branch in invoke: 0 from the three-argument constructor, 1 from the flag-only
     * one.
     */
    public final int caseIndex;
    public final BooleanHolder $foundDropTarget;
    public final DragStartEvent $startEvent;
    public final ChainedNode this$0;

    public DragAndDropTargetCallback(DragStartEvent startEvent, ChainedNode node, BooleanHolder foundDropTarget) {
        super(1);
        this.caseIndex = 0;
        this.$foundDropTarget = foundDropTarget;
        this.$startEvent = startEvent;
        this.this$0 = node;
    }

    public DragAndDropTargetCallback(BooleanHolder foundDropTarget) {
        super(1);
        this.caseIndex = 1;
        this.$foundDropTarget = foundDropTarget;
        this.$startEvent = null;
        this.this$0 = null;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.caseIndex) {
            case 0:
                ChainedNode traverseDescendants = (ChainedNode) item;
                // A detached node is neither asked nor registered, and its whole subtree is passed
                // over.
                if (!traverseDescendants.attached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                // A target left over from an earlier session is reported through throwIllegalState
                // before the start callback could overwrite it.
                if (traverseDescendants.secondChild != null) {
                    ExceptionThrowers.throwIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                }
                // The node's target comes from its start callback; a node that accepts registers
                // with the owner's tracker and sets the flag.
                traverseDescendants.secondChild = (ChainedNode) traverseDescendants.onDragAndDropStart.invoke(this.$startEvent);
                boolean accepted = traverseDescendants.secondChild != null;
                if (accepted) {
                    ((DragDropTracker) ((CaptureSource) NodeUtils.nestedScrollModifierHandler(this.this$0)).dragAndDropManager).targets.add(traverseDescendants);
                }
                // The OR keeps the flag true once any node has accepted, so a later node that
                // refuses cannot clear it.
                this.$foundDropTarget.value = this.$foundDropTarget.value || accepted;
                return TraversalAction.ContinueTraversal;
            default:
                // The first hovered item clears the flag and cancels, so the items after it are
                // not visited.
                if (((PointerHoverIconNodeHolder) item).isHovered) {
                    this.$foundDropTarget.value = false;
                    return TraversalAction.CancelTraversal;
                }
                return TraversalAction.ContinueTraversal;
        }
    }
}
