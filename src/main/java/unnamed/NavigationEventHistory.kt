/*
 * Pairs a history list with a position in it and rejects any pairing where the position does not
 * point at an entry.
 */
package unnamed

/**
 * Holds the merged navigation history and the index of its current entry.
 */
public data class NavigationEventHistory(
    val currentIndex: Int,
    val mergedHistory: List<Any?>,
) {
    /**
     * Valid examples are an empty list with index -1, or three entries with an index from 0 to 2;
     * with entries present, index 3 or -1 throws.
     */
    init {
        require(
            (mergedHistory.isEmpty() && currentIndex == -1) ||
                (mergedHistory.isNotEmpty() && currentIndex in mergedHistory.indices)
        ) {
            "Invalid 'NavigationEventHistory' state: " +
                " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty)." +
                " Received: " +
                "currentIndex = '$currentIndex', bounds = '${mergedHistory.indices}'."
        }
    }

    public constructor() : this(currentIndex = -1, mergedHistory = emptyList())
}
