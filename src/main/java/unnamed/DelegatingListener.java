package unnamed;

public final class DelegatingListener implements ValueListener, ChangeListener {
    public final ListenerDelegate delegate;

    public DelegatingListener(ListenerDelegate listenerDelegate) {
        this.delegate = listenerDelegate;
    }
}
