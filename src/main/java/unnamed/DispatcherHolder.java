package unnamed;

public final class DispatcherHolder {

    public final HandlerDispatcher navigationDispatcher;
    public final BackDispatcher backPressDispatcher;

    public DispatcherHolder(HandlerDispatcher navigationDispatcher, BackDispatcher backPressDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressDispatcher = backPressDispatcher;
        // Either dispatcher alone is enough. Construction fails only when both are null.
        if ((navigationDispatcher == null ? backPressDispatcher : navigationDispatcher) == null) {
            Logger2.illegalArgument("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }
}
