package unnamed

/**
 * Where a page was entered from, for analytics; [key] is what is saved and sent.
 */
enum class EntrySource(val key: String) {
    UNKNOWN("unknown"),
    BUTTON("button"),
    PUSH_NOTIFICATION("push_notification"),
    ASSISTANT_LINK("assistant_link"),
    Matchmaking("matchmaking"),
}
