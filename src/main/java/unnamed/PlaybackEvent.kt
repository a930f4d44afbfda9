package unnamed

/** The profile page's tabs, in pager order (a page's index is its tab's ordinal): moments, then photos. */
enum class PlaybackEvent { VOICE, DEFAULT }
