package unnamed

/** How a login option is drawn: a full-width bar, or a round button in the collapsible row. */
enum class OptionStyle { BAR, CIRCLE }
