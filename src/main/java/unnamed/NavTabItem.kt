package unnamed

/**
 * One bottom tab: its icon when not selected and when selected, its label and the text that
 * describes it (the tabs give the same string for both).
 */
data class NavTabItem(
    val unselectedIcon: Int,
    val selectedIcon: Int,
    val labelRes: Int,
    val descriptionRes: Int,
)

// The tab item under the name other files give it.
typealias TabValue = NavTabItem
