package unnamed

/** The native header: mode ("standard", "backOnly", "hidden"), its #RRGGBBAA colours and title. */
data class NavBarConfig(
    val mode: String,
    val backgroundColor: String,
    val titleColor: String,
    val backIconColor: String,
    val title: String,
)
