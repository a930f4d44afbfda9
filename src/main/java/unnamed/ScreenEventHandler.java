/*
 * Receives screen events and navigation requests carrying route, options and callbacks.
 */
package unnamed;

import androidx.navigation.NavOptions;

public interface ScreenEventHandler {
  void onAction(ScreenEvent action);

  void onNavigate(RouteNavKey route, NavOptions options, NavCallbacks callbacks);
}
