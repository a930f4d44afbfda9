package unnamed;

/**
 * Implemented by handlers that receive screen actions and navigation requests.
 */
public interface ScreenEventHandler {
  void onAction(ScreenEvent action);

  void onNavigate(Route route, NavOptions options, NavCallbacks callbacks);
}
