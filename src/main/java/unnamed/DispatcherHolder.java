/*
 * Holds a navigation-event dispatcher and a back-press dispatcher, either of which may be null,
 * and refuses construction when both are null.
 */
package unnamed;

public final class DispatcherHolder {

    public final androidx.navigationevent.NavigationEventDispatcher navigationDispatcher;
    public final androidx.activity.OnBackPressedDispatcher backPressDispatcher;

    public DispatcherHolder(androidx.navigationevent.NavigationEventDispatcher navigationDispatcher, androidx.activity.OnBackPressedDispatcher backPressDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressDispatcher = backPressDispatcher;
        // The ternary picks navigationDispatcher if it is set and backPressDispatcher otherwise,
        // so the check fails only when both are null.
        if ((navigationDispatcher == null ? backPressDispatcher : navigationDispatcher) == null) {
            Logger2.illegalArgument("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }
}
