package unnamed

/**
 * What the root screen reads from the main view model: the login status (a logged-out user is sent
 * to the login screen) and the theme mode the themed content is drawn in. ComposeLambda (Java) reads
 * both as fields.
 */
data class AppUiState(
    @JvmField val loginStatus: LoginState = LoginState.Restoring,
    @JvmField val themeMode: ThemeMode = ThemeMode.System,
)
