package unnamed

/** The badge drawn on a login option. */
enum class OptionBadge { RECOMMENDED, LAST_LOGIN }
