package unnamed

/**
 * Carries the intro text and whether the intro step was skipped.
 */
@g58
data class SaveIntroRequest(val intro: String, val skipped: Boolean)
