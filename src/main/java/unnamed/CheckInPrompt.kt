package unnamed

/** The automatic check-in's prompt, shown for the entry the check-in found claimable. */
data class CheckInPrompt(val entry: CheckInEntry)
