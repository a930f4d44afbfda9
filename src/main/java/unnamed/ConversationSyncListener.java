/*
 * Receives conversation callbacks from the Tencent IM SDK for one session of ImSdkManager and
 * turns them into updates of the manager's shared state. Each callback first checks
 * ImSdkManager.isCurrentSession with the listener's ticket and epoch and returns if that fails.
 * Callbacks that change state check again after taking owner.lock. The flows conversationsState,
 * imState and syncCounter are updated in compare-and-set loops. Changed and new conversations are
 * handed to updateConversations, and a finished server sync starts loadConversations.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConversationSyncListener extends V2TIMConversationListener {

    /**
     * Ticket and epoch this listener was created with; every callback passes both, with manager,
     * to ImSdkManager.isCurrentSession, and passes them on to the manager calls it makes.
     */
    public final long ticket;

    public final long sessionEpoch;

    public final ImSdkManager manager;

    public ConversationSyncListener(long ticket, long sessionEpoch, ImSdkManager manager) {
        this.manager = manager;
        this.ticket = ticket;
        this.sessionEpoch = sessionEpoch;
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onConversationChanged(List<V2TIMConversation> changedConversations) {
        ImSdkManager owner = this.manager;
        if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
            return;
        }
        // One UnreadCountUpdate per conversation goes to conversationEvents through tryEmit, whose
        // result is ignored, so an event is dropped if the flow cannot take it without suspending;
        // a null conversation ID throws from requireNonNull and ends the callback before
        // updateConversations runs.
        for (V2TIMConversation conversation : changedConversations) {
            owner.conversationEvents.tryEmit(new UnreadCountUpdate(Objects.requireNonNull(conversation.getConversationID()), conversation.getUnreadCount()));
        }
        owner.updateConversations(changedConversations, this.ticket, this.sessionEpoch);
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onConversationDeleted(List<String> list) {
        ImSdkManager owner = this.manager;
        if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
            return;
        }
        // A null list counts as empty, null IDs are filtered out and the set drops duplicates,
        // e.g. [a, null, a] becomes {a}.
        Set<String> deletedIds = CollectionsKt.toSet(CollectionsKt.filterNotNull(list == null ? CollectionsKt.emptyList() : list));
        synchronized (owner.lock) {
            // Checked again under the lock because the session can change between the first check
            // and acquiring owner.lock.
            if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
                return;
            }
            ConversationPageRequest currentQuery = owner.currentQuery;
            // A page request in progress records the ids as deleted and drops any pending change
            // it holds for them.
            if (currentQuery != null) {
                currentQuery.getDeletedIds().addAll(deletedIds);
            }
            for (String id : deletedIds) {
                ConversationPageRequest query = owner.currentQuery;
                if (query != null) {
                    query.getChangedConversations().remove(id);
                }
            }
            // Drop the deleted conversations from the list, retrying until the compare-and-set wins.
            MutableStateFlow conversationsState = owner.conversationsState;
            Object current;
            ArrayList<Object> remaining;
            // Each attempt filters the latest list afresh, so a concurrent writer's update is not
            // overwritten; e.g. [A, B, C] with {B} deleted stores [A, C].
            do {
                current = conversationsState.getValue();
                remaining = new ArrayList<>();
                for (Object item : (List) current) {
                    if (!deletedIds.contains(((V2TIMConversation) item).getConversationID())) {
                        remaining.add(item);
                    }
                }
            } while (!conversationsState.compareAndSet(current, remaining));
            // Before the first page has arrived, remember the deletions in the session state.
            MutableStateFlow imState = owner.imState;
            Object previous;
            ImSessionState next;
            do {
                previous = imState.getValue();
                next = (ImSessionState) previous;
                // Once the first page is loaded, next stays equal to previous and the
                // compare-and-set leaves the state as it was; before that, e.g. {X} plus deleted
                // {Y} stores {X, Y}.
                if (!next.hasConversationFirstPage) {
                    next = next.copy(next.isLoggedIn, next.currentUserId, next.totalUnreadMessageCount, next.canReadConversations, next.isLoadingConversations, next.hasMoreConversations, next.conversationError, next.hasConversationFirstPage,
                            SetsKt.plus(next.deletedInitialConversationIds, deletedIds), next.kickedOfflineSessionVersion);
                }
            } while (!imState.compareAndSet(previous, next));
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onNewConversation(List<V2TIMConversation> newConversations) {
        ImSdkManager owner = this.manager;
        if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
            return;
        }
        owner.updateConversations(newConversations, this.ticket, this.sessionEpoch);
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onSyncServerFailed() {
        ImSdkManager owner = this.manager;
        if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
            return;
        }
        // Logs only when LogSettings.minPriority is not Integer.MAX_VALUE and does not exceed the
        // level of this error call.
        if (LogSettings.minPriority != Integer.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppUtils2.createLogger("ImSdkManager").e("Im onSyncServerFailed.");
        }
        synchronized (owner.lock) {
            if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
                return;
            }
            // The reason is kept on the manager and also published as conversationError, with
            // loading turned off.
            owner.kickedReason = "Tencent IM conversation synchronization failed";
            MutableStateFlow imState = owner.imState;
            Object value;
            // Retry until the compare-and-set wins.
            while (!imState.compareAndSet(value = imState.getValue(),
                    copyState((ImSessionState) value, false, owner.kickedReason))) {
            }
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onSyncServerFinish() {
        ImSdkManager owner = this.manager;
        if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
            return;
        }
        if (LogSettings.minPriority != Integer.MAX_VALUE && 3 >= LogSettings.minPriority) {
            AppUtils2.createLogger("ImSdkManager").d("Im onSyncServerFinish.");
        }
        synchronized (owner.lock) {
            if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
                return;
            }
            // Marks the sync as done, clears any failure reason and bumps syncCounter, e.g. 4 to
            // 5, so collectors of that flow see a new value.
            owner.completed = true;
            owner.kickedReason = null;
            MutableStateFlow syncCounter = owner.syncCounter;
            Object value;
            // Retry until the incremented counter is stored.
            while (!syncCounter.compareAndSet(value = syncCounter.getValue(), ((Number) value).longValue() + 1L)) {
            }
        }
        // Reloads conversations after the lock is released, without a further session check.
        this.manager.loadConversations(true, null);
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onSyncServerStart() {
        ImSdkManager owner = this.manager;
        if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
            return;
        }
        if (LogSettings.minPriority != Integer.MAX_VALUE && 4 >= LogSettings.minPriority) {
            AppUtils2.createLogger("ImSdkManager").i("Im onSyncServerStart --> ");
        }
        synchronized (owner.lock) {
            if (!ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner)) {
                return;
            }
            // Resets completed and kickedReason and publishes loading on with no error, undoing
            // what an earlier failure set.
            owner.completed = false;
            owner.kickedReason = null;
            MutableStateFlow imState = owner.imState;
            Object value;
            // Retry until the compare-and-set wins.
            while (!imState.compareAndSet(value = imState.getValue(),
                    copyState((ImSessionState) value, true, null))) {
            }
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMConversationListener
    public final void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
        ImSdkManager owner = this.manager;
        // Ignored when the session is stale or the manager is not logged in; the count passes
        // through CountUtils.normalize first.
        if (ImSdkManager.isCurrentSession(this.ticket, this.sessionEpoch, owner) && owner.isLoggedIn()) {
            ImSdkManager.updateStateWithDefaults(owner, CountUtils.normalize(totalUnreadCount), 2);
        }
    }

    /** The state with isLoadingConversations and conversationError set. */
    private static ImSessionState copyState(ImSessionState state, boolean loading, String error) {
        // Every other field is carried over from state unchanged.
        return state.copy(state.isLoggedIn, state.currentUserId, state.totalUnreadMessageCount, state.canReadConversations, loading,
                state.hasMoreConversations, error, state.hasConversationFirstPage, state.deletedInitialConversationIds, state.kickedOfflineSessionVersion);
    }
}
