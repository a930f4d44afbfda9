/*
 * Pairs a range action with an optional total byte count and compares the two by value.
 */
package unnamed

class DownloadRangeDecision(val action: RangeAction, val totalBytes: Long? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Here the exact class check matches an is-check, because the class is final.
        if (other == null || this::class != other::class) return false
        other as DownloadRangeDecision
        return action == other.action && totalBytes == other.totalBytes
    }

    override fun hashCode(): Int {
        return action.hashCode() * 31 + (totalBytes?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DownloadRangeDecision(action=$action, totalBytes=$totalBytes)"
    }
}
