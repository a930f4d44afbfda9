package unnamed

/**
 * The theme the root content is drawn in (AppUiState.themeMode, LiveStateSettings.themeMode). The
 * callers name only the default, System: follow the device.
 */
enum class ThemeMode {
    System,
}
