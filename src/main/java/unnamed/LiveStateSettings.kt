package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main view model's settings (the graph's `ww1.E0`, thirteenth argument of LiveStateCoordinator).
 * Its only reader takes the theme mode, which no caller sets: it stays System.
 */
class LiveStateSettings {
    val themeMode: StateFlow<ThemeMode> = MutableStateFlow(ThemeMode.System)
}
