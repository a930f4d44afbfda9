package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The Tencent IM login of user id since with signature sig, reported to the V2TIMCallback it is
 * invoked with: ImSdkTask's mode 4 (its default branch), moved here with its constructor.
 * TencentImChatRepository.fetchConversation runs it.
 */
public final class ImLoginTask implements Function1 {

    public final Object first;
    public final long timestamp;
    public final Object second;

    public ImLoginTask(TencentImChatRepository repo, long since, String sig) {
        this.second = repo;
        this.timestamp = since;
        this.first = sig;
    }

    @Override
    public final Object invoke(Object p1) {
        TencentImChatRepository repo = (TencentImChatRepository) this.second;
        long since = this.timestamp;
        String sig = (String) this.first;
        V2TIMCallback callback = (V2TIMCallback) p1;
        callback.getClass();
        ImSdkManager manager = repo.session;
        manager.getClass();
        sig.getClass();
        Unit result = null;
        // Login requires an initialized manager. Otherwise illegalState is reported
        // and the result stays null.
        if (manager.initialized) {
            String message = "im login start ---> " + since;
            if (LogSettings.minPriority != Integer.MAX_VALUE && 4 >= LogSettings.minPriority) {
                AppLog.tag("ImSdkManager").i(message);
            }
            long sessionTime = VersionedStateStore.version;
            // The old conversation listener is detached before the session is reset. A
            // new one, bound to the new sessionId, is attached after the locked block.
            if (manager.conversationListenerAdded) {
                V2TIMManager.getConversationManager().removeConversationListener(manager.conversationListener);
                manager.conversationListenerAdded = false;
            }
            login:
            {
                long sessionId;
                synchronized (manager.lock) {
                    Long kickedOffSessionTime = manager.imState.getValue().kickedOfflineSessionVersion;
                    // A kick-offline recorded for this same session time stops the
                    // automatic login with an error; no new login is attempted.
                    if (kickedOffSessionTime != null && kickedOffSessionTime.longValue() == sessionTime) {
                        callback.onError(6208, "IM automatic login stopped after being kicked offline");
                        break login;
                    }
                    ImSessionState previousState = manager.imState.getValue();
                    Long previousUser = previousState.currentUserId;
                    // The same user within the same session time counts as completed.
                    // Only then are the conversation list, the first-page flag and the
                    // deleted ids kept; otherwise they are cleared.
                    boolean isCompleted = previousUser != null && previousUser.longValue() == since && manager.sessionStartTime == sessionTime;
                    boolean conversationsReady = isCompleted && manager.completed;
                    // Incrementing sessionId invalidates work tied to the old session.
                    // Queued callbacks below fail with "IM login session changed".
                    manager.sessionId++;
                    manager.sessionStartTime = sessionTime;
                    manager.querySeq++;
                    manager.currentQuery = null;
                    manager.queryInProgress = false;
                    manager.refreshPending = false;
                    ArrayList pendingCallbacks = manager.pendingCallbacks;
                    int size = pendingCallbacks.size();
                    int index = 0;
                    while (index < size) {
                        Object pendingCallback = pendingCallbacks.get(index);
                        index++;
                        ((V2TIMValueCallback) pendingCallback).onError(-1, "IM login session changed");
                    }
                    manager.pendingCallbacks.clear();
                    manager.conversationSeq = 0L;
                    manager.needsFullLoad = true;
                    manager.completed = conversationsReady;
                    manager.pendingUserId = null;
                    if (!isCompleted) {
                        manager.conversationsState.setValue(kotlin.collections.CollectionsKt.emptyList());
                    }
                    manager.pendingFirstPage = null;
                    manager.foregroundRecovery = null;
                    MutableStateFlow stateFlow = manager.imState;
                    ImSessionState imSessionState = new ImSessionState(false, Long.valueOf(since), 0, isCompleted, !conversationsReady, false, null,
                            isCompleted && previousState.hasConversationFirstPage,
                            isCompleted ? previousState.deletedInitialConversationIds : kotlin.collections.SetsKt.emptySet(), null);
                    stateFlow.getClass();
                    stateFlow.setValue(imSessionState);
                    sessionId = manager.sessionId;
                }
                long listenerSessionId = manager.sessionId;
                long listenerSessionTime = VersionedStateStore.version;
                manager.conversationListener = new ConversationSyncListener(listenerSessionId, listenerSessionTime, manager);
                if (!manager.conversationListenerAdded) {
                    V2TIMManager.getConversationManager().addConversationListener(manager.conversationListener);
                    manager.conversationListenerAdded = true;
                }
                ImLoginCallback loginCallback = new ImLoginCallback(manager, callback, since, sessionTime, sessionId);
                synchronized (manager.lock) {
                    // This is checked again under the lock. If another login changed
                    // the session after the first locked block, this one stops before
                    // calling the SDK.
                    if (!ImSdkManager.isCurrentSessionAt(sessionId, sessionTime, manager)) {
                        callback.onError(-1, "IM login session changed");
                        break login;
                    }
                    V2TIMManager.getInstance().login(String.valueOf(since), sig, loginCallback);
                }
                // The compareAndSet loop retries until the update applies to the
                // latest state, so concurrent updates are not lost.
                if (ImSdkManager.isCurrentSessionAt(sessionId, sessionTime, manager)) {
                    MutableStateFlow updateFlow = manager.imState;
                    Object prev;
                    do {
                        prev = updateFlow.getValue();
                    } while (!updateFlow.compareAndSet(prev, ((ImSessionState) prev).copy(((ImSessionState) prev).isLoggedIn, ((ImSessionState) prev).currentUserId, ((ImSessionState) prev).totalUnreadMessageCount, false, ((ImSessionState) prev).isLoadingConversations, ((ImSessionState) prev).hasMoreConversations, ((ImSessionState) prev).conversationError, ((ImSessionState) prev).hasConversationFirstPage, ((ImSessionState) prev).deletedInitialConversationIds, ((ImSessionState) prev).kickedOfflineSessionVersion)));
                    manager.loadConversations(true, null);
                }
            }
            result = Unit.INSTANCE;
        } else {
            Logger2.illegalState("Tencent IM SDK must be initialized before login");
        }
            return result;
    }
}
