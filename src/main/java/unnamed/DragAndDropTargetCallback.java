package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One callback class serves two traversals. The constructor used sets caseIndex, and both
 * traversals share the flag holder.
 */
public final class DragAndDropTargetCallback extends LambdaBase implements Function1 {
    public final int caseIndex;
    public final BooleanHolder $foundDropTarget;

    public DragAndDropTargetCallback(DragStartEvent startEvent, ChainedNode node, BooleanHolder foundDropTarget) {
        super(1);
        this.caseIndex = 0;
        this.$foundDropTarget = foundDropTarget;
    }

    public DragAndDropTargetCallback(BooleanHolder foundDropTarget) {
        super(1);
        this.caseIndex = 1;
        this.$foundDropTarget = foundDropTarget;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.caseIndex) {
            case 0:
                ChainedNode traverseDescendants = (ChainedNode) item;
                // A detached node is skipped together with its whole subtree.
                if (!traverseDescendants.attached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                // A node must enter a drag session with secondChild null. Otherwise the state
                // check throws.
                if (traverseDescendants.secondChild != null) {
                    ExceptionThrowers.throwIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                }
                traverseDescendants.secondChild = null;
                this.$foundDropTarget.value = this.$foundDropTarget.value;
                return TraversalAction.ContinueTraversal;
            default:
                // The first hovered holder clears the flag and stops the walk.
                if (((PointerHoverIconNodeHolder) item).isHovered) {
                    this.$foundDropTarget.value = false;
                    return TraversalAction.CancelTraversal;
                }
                return TraversalAction.ContinueTraversal;
        }
    }
}
