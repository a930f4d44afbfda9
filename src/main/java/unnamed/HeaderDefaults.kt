package unnamed

/** Header defaults of a download request. */
object HeaderDefaults {
    val default: Map<String, String> = emptyMap()
}
