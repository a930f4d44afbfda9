/*
 * Hilt service component and entry point that only holds the AppComponent given to its
 * constructor.
 */
package unnamed;

import dagger.hilt.android.components.ServiceComponent;

public final class DelegatingListener implements ServiceComponent, EntryPoint {
    public final AppComponent delegate;

    public DelegatingListener(AppComponent listenerDelegate) {
        this.delegate = listenerDelegate;
    }
}
