package unnamed

/** A sheet height: type "ratio" (percent of the screen) or "fixed" (dp), and its value. */
data class HeightConfig(val type: String, val value: Double)
