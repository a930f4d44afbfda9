package unnamed

/** Reports whether the tracker's target equals the key of its latest snapshot. */
class CheckedComparison(val tracker: TrackedSelection?, val mode: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val tracker = this.tracker
        return when (mode) {
            // Modes 0 and 1 behave alike: a null tracker gives false, otherwise mode 2 decides.
            0 -> if (tracker != null) CheckedComparison(tracker, 2).invoke() else false
            1 -> if (tracker != null) CheckedComparison(tracker, 2).invoke() else false
            else -> {
                // Any other mode needs a non-null tracker; a null snapshot or entry yields a null
                // key.
                val target = tracker!!.target
                val key = tracker.snapshot.value?.entry?.key
                target == key
            }
        }
    }
}
