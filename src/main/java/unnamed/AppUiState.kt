package unnamed

/**
 * What the root screen reads from the main view model: the login status (a logged-out user is sent
 * to the login screen) and the theme mode the themed content is drawn in.
 */
data class AppUiState(
    val loginStatus: LoginState = LoginState.Restoring,
    val themeMode: ThemeMode = ThemeMode.System,
)
