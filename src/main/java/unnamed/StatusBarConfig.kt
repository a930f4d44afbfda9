package unnamed

/** Status bar icon style ("default", "light", "dark") and its #RRGGBBAA background. */
data class StatusBarConfig(val iconStyle: String, val backgroundColor: String)
