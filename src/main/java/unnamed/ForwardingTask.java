/*
 * Small task object that is used in one of two ways, depending on which constructor built it. When
 * built from a ForwardingHost and a TransportContext, execute() makes the host's value type
 * forward to the next index. When built from two ForwardingNodes, invoke() hands the index and
 * both nodes to a ForwardingVisitor.
 */
package unnamed;

public final class ForwardingTask implements TaskBody, TaskConsumer {
    public final int index;
    public final Object source;
    public final Object target;

    public ForwardingTask(int index, ForwardingNode source, ForwardingNode target) {
        this.index = index;
        this.source = source;
        this.target = target;
    }

    /**
     * Needs the second constructor, because source must be a ForwardingHost and target a
     * TransportContext or the casts throw ClassCastException. It forwards at index + 1, so an
     * index of 3 forwards to 4, and it returns null.
     */
    @Override
    public Object execute() {
        ((ValueType) ((ForwardingHost) this.source).valueType).forward((TransportContext) this.target, this.index + 1, false);
        return null;
    }

    /**
     * Needs the first constructor's ForwardingNode pair, and visitor must be a ForwardingVisitor.
     */
    @Override
    public void invoke(Object visitor) {
        ((ForwardingVisitor) visitor).visit(this.index, (ForwardingNode) this.source, (ForwardingNode) this.target);
    }

    public ForwardingTask(ForwardingHost forwardingHost, TransportContext transportContext, int index) {
        this.source = forwardingHost;
        this.target = transportContext;
        this.index = index;
    }
}
