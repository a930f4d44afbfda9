package unnamed

/** How an in-app web view is shown: see WebViewConfigParser for the allowed values. */
data class WebViewConfig(
    val transparent: Boolean,
    val container: ContainerConfig,
    val layout: String,
    val statusBar: StatusBarConfig,
    val navBar: NavBarConfig,
)
