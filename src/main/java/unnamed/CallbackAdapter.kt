/*
 * Adapts one target to a suspending value collector, and switchId chooses the branch. Branch 0
 * queues a task reward from a notification event on a MessageSender. Branch 1 passes a purchase
 * update to a Buffer2, and any other value stores a snapshot in an AtomicReference. emit casts
 * both the value and the target to the types of the chosen branch. functionDelegate describes the
 * target and a named method of it as a reference, and equals and hashCode both go through that
 * reference.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class CallbackAdapter(
    val target: Any,
    val switchId: Int,
) : ValueCollector, ReferenceAdapter {
    override suspend fun emit(value: Any?) {
        // Any switchId other than 0 or 1 takes the AtomicReference branch.
        when (this.switchId) {
            0 -> {
                val event = value as ImNotifyEvent

                val sender = this.target as MessageSender
                val uiState = sender.uiState
                // The event is dropped unless the session is valid and both its owner user id and
                // its balance session version match the sender's current ones.
                if (sender.isSessionValid() &&
                    event.ownerUserId == sender.currentUserId &&
                    event.balanceSessionVersion == sender.currentSessionVersion
                ) {
                    var notificationId: String? = event.notificationId
                    if (notificationId.isBlank()) {
                        notificationId = null
                    }
                    // An event with an id goes on only if adding the id to seenNotificationIds
                    // returns true, so a repeated id is dropped. An event without an id is never
                    // deduplicated.
                    if (notificationId == null || sender.seenNotificationIds.add(notificationId)) {
                        val reward = event.data as ImTaskCompleteReward
                        // The sequence is raised before use and shared by the queue entry and the
                        // dialog, e.g. a rewardSequence of 4 gives both the number 5.
                        val sequence = sender.rewardSequence + 1L
                        sender.rewardSequence = sequence
                        val taskId = reward.taskId
                        val taskName = reward.taskName
                        val taskType = reward.taskType
                        val rewardType = reward.rewardType
                        val rewardAmount = reward.rewardAmount
                        val rewardUnit = reward.rewardUnit
                        val rewardIcon = reward.rewardIcon
                        val title = reward.title
                        val content = reward.content
                        val buttonText = reward.buttonText
                        val extra = reward.extra
                        val completeReward = TaskCompleteReward(
                            taskId, taskName, taskType, rewardType, rewardAmount, rewardUnit, rewardIcon,
                            title, content, buttonText, extra
                        )
                        val holder = TaskCompleteRewardHolder(completeReward)
                        val entry = UnNotifyEntry(sequence, holder)
                        // The queue is replaced with a new QueueState that holds the old items
                        // plus the entry, not changed in place.
                        val list = (sender.queue.items as List<Any?>).plus(entry)
                        sender.queue = QueueState(list)
                        // The RewardDialog is appended to mainTabDialogs and the list is sorted
                        // with DialogComparator(12). processQueue runs only after both the queue
                        // and the UI state hold the new entry.
                        uiState.updateState(
                            null,
                            (uiState.value as GlobalDialogUiState).copy(
                                mainTabDialogs = (uiState.value as GlobalDialogUiState).mainTabDialogs
                                    .plus(RewardDialog(sequence))
                                    .sortedWith(DialogComparator(12)),
                            ),
                        )
                        sender.processQueue()
                    }
                }
            }

            1 -> {
                val update = value as PlayPurchaseUpdate
                val handler = this.target as Buffer2
                handler.handlePurchaseUpdate(update)
            }

            else -> {
                val snapshot = value as StateSnapshot
                val reference = this.target as AtomicReference<Any?>
                reference.set(snapshot)
            }
        }
    }

    /**
     * Builds, for each branch, a reference that carries the name of a method on the target and its
     * JVM signature. Any switchId other than 0 or 1 describes AtomicReference.set.
     */
    override fun functionDelegate(): CallableRef {
        when (this.switchId) {
            0 -> {
                val sender = this.target as MessageSender
                return AdaptedReference(2, 4, MessageSender::class.java, sender, "enqueueTaskReward", "enqueueTaskReward(Lcom/demoapp/core/im/ImNotifyEvent;)V")
            }

            1 -> {
                val handler = this.target as Buffer2
                return AdaptedReference(2, 4, Buffer2::class.java, handler, "handlePurchaseUpdate", "handlePurchaseUpdate(Lcom/demoapp/pay/PlayPurchaseUpdate;)V")
            }
        }
        val reference = this.target as AtomicReference<*>
        return AdaptedReference(2, 4, AtomicReference::class.java, reference, "set", "set(Ljava/lang/Object;)V")
    }

    override fun equals(other: Any?): Boolean {
        // The other object must implement both interfaces, and then equality rests wholly on the
        // two references, not on switchId itself.
        return (other is ValueCollector && other is ReferenceAdapter) && this.functionDelegate() == (other as ReferenceAdapter).functionDelegate()
    }

    /**
     * Hashes the same reference that equals compares, so equal adapters get equal hashes.
     */
    override fun hashCode(): Int {
        return this.functionDelegate().hashCode()
    }
}
