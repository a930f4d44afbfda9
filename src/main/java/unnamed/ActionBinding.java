/*
 * Modifier node that passes its prebuilt lambda to the callback while attached and passes null on
 * detach, so the callback holds the lambda only between those two events.
 */
package unnamed;

public final class ActionBinding extends ModifierNode {
    public ObjectCallback callback;
    public final InvocationLambda lambda;

    public ActionBinding(ObjectCallback callback) {
        this.callback = callback;
        lambda = new InvocationLambda(this, 7);
    }

    @Override
    public final void onAttach() {
        this.callback.invoke(lambda);
    }

    @Override
    public final void onDetach() {
        this.callback.invoke(null);
    }
}
