/*
 * Holds three suspend steps that share no state. restoreWithRetry records a counter, checks that
 * the scope is still open, sends the indicator on scope.a and can queue a JobEvent. runAndUpdate
 * runs an action and sets one of two flags. recoverForeground saves state while disabled. Once
 * enabled, it recovers the session after a change and waits for a successful unread refresh.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

internal class NetworkRestoreJob {
    suspend fun restoreWithRetry(
        scope: e23,
        target: AttemptCounter,
        holder: TaskHolder,
        indicator: Any?,
        enabled: Boolean,
    ) {
        // The counter is read before the closed check, so target is updated even when the error
        // below is thrown.
        target.value = holder.counter().read()

        if (scope.c.get()) {
            error("This scope has already been closed.")
        }

        withContext(scope.a) { scope.send(indicator) }

        if (enabled) {
            // The event carries the indicator, its hash code and the counter value read above.
            holder.queue.enqueue(JobEvent(indicator, indicator.hashCode(), target.value))
        }
    }

    suspend fun runAndUpdate(
        action: MomentActionHandler,
        input: MomentListItemUiModel,
        enabled: Boolean,
        busy: MutableState<Boolean>,
        primary: MutableState<Boolean>,
        secondary: MutableState<Boolean>,
    ) {
        val success =
            try {
                action.handle(input, enabled)
            } finally {
                // busy is cleared even when handle throws. The exception then propagates and
                // neither flag is set.
                busy.value = false
            }

        // Success while enabled sets primary, success alone sets secondary, and failure sets
        // neither.
        if (success && enabled) {
            primary.value = true
        } else if (success) {
            secondary.value = true
        }
    }

    suspend fun recoverForeground(
        wasActive: BooleanHolder,
        cursor: CursorState,
        client: ImSdkClient,
        changed: BooleanHolder,
        snapshot: ConversationSnapshot,
        enabled: Boolean,
    ): Any? {
        // When disabled, the cursor takes the current total unread only if the client was active
        // before. changed is set so that the next enabled call recovers the session.
        if (!enabled) {
            if (wasActive.value) {
                cursor.value = client.session.totalUnreadFlow.state.value.toLong()
            }
            changed.value = true
            client.pendingAssistantTarget = snapshot

            return false
        }

        // A different logged-in account returns true and leaves every flag untouched.
        if (client.loggedInAccount != snapshot.login.account) {
            return true
        }
        // changed is read and cleared together, so recovery runs once per change.
        val wasChanged = changed.value
        changed.value = false
        wasActive.value = true

        if (wasChanged) {
            if (LogSettings.minLevel != Int.MAX_VALUE && 4 >= LogSettings.minLevel) {
                AppLog.tag("TencentImChatRepository").info("Tencent IM foreground network restored")
            }

            client.session.recoverForeground(snapshot.login.account.userId)
        }

        // mapLatest cancels a running refreshUnread when either flow emits. first suspends until a
        // refresh returns true, then returns true.
        return combine(
            client.session.unreadFlow,
            client.session.totalUnreadFlow,
        ) { unread, total ->
            unread to total
        }.mapLatest {
            refreshUnread(
                cursor,
                wasChanged,
                snapshot,
                client,
            )
        }.first { it }
    }
}
