/*
 * Callback chosen by kind: 0 conditionally schedules a load for key; every other kind deletes the
 * draft for key and tag.
 */
package unnamed

class PendingAction(
    private val cache: MomentsViewModel,
    private val key: Long,
    private val tag: String,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() =
        when (kind) {
            0 -> run {
                val before = cache.state.value
                // Proceeds only if the view model still targets this key and tag, nothing is
                // refreshing or failed, a next cursor exists, and key is neither pending nor
                // failed.
                if (
                    cache.currentMomentId == key &&
                        cache.currentKey == tag &&
                        !before.isRefreshing &&
                        before.nextCursor != null &&
                        before.error == null &&
                        key !in before.pendingIds &&
                        key !in before.failedIds
                ) {
                    cache.scheduleLoad(key)
                    if (before.replyTarget != null) cache.resetAndLoad()
                }
            }

            1 -> cache.deleteDraft(key, tag)

            else -> cache.deleteDraft(key, tag)
        }
}
