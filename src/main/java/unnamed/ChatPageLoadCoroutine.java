package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * LoadPageCoroutine's chat-loading form (its resumeState 1), moved here unchanged: it loads a chat page
 * into ChatMessageViewModel's state.
 */
public final class ChatPageLoadCoroutine extends SuspendLambda implements Function2 {
    public final int resumeState;
    public Object receiver;
    public final long id;
    public final String text;
    public final Object payload;
    public final Object option;

    /**
     * Chat-loading form; resumeState is 1, so every switch takes its default branch.
     */
    public ChatPageLoadCoroutine(final ChatMessageViewModel viewModel, final long conversationId, final String title, final String pendingText, final AccountType accountType, final Continuation2 completion) {
        super(2, completion);
        this.resumeState = 1;
        this.receiver = viewModel;
        this.id = conversationId;
        this.text = title;
        this.payload = pendingText;
        this.option = accountType;
    }

    @Override
    public final Continuation2 create(final Object o, final Continuation2 continuation2) {
        switch (this.resumeState) {
            default: {
                return new ChatPageLoadCoroutine((ChatMessageViewModel) this.receiver, this.id, this.text, (String) this.payload, (AccountType) this.option, continuation2);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.resumeState) {
            default: {
                return ((ChatPageLoadCoroutine) this.create((CoroutineScope) o, (Continuation2) o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int resumeState = this.resumeState;
        final Object payload = this.payload;
        switch (resumeState) {
            default: {
                kotlin.ResultKt.throwOnFailure(o);
                final ChatMessageViewModel dq = (ChatMessageViewModel) this.receiver;
                final String pendingText = (String) payload;
                final AccountType accountType = (AccountType) this.option;
                final Object stateLock = dq.stateLock;
                final ChatStateStore chatStateStore = dq.chatStateStore;
                final StateFlowImpl chatState = dq.chatState;
                final String title = this.text;
                final Long currentUserId = dq.currentUserId();
                // Without a current user nothing is loaded or reset.
                if (currentUserId != null) {
                    final long longValue = currentUserId;
                    chatStateStore.owner = stateLock;
                    ChatSnapshot snapshot = chatStateStore.snapshot;
                    final long conversationId = this.id;
                    // A cached snapshot counts only if it belongs to this user and this
                    // conversation; any other snapshot is dropped.
                    if (snapshot == null || snapshot.userId != currentUserId.longValue() || snapshot.conversationId != conversationId) {
                        snapshot = null;
                    }
                    // Written back before the account-type check, so the store keeps a matching
                    // snapshot even when this load ignores it.
                    chatStateStore.snapshot = snapshot;
                    // Only normal accounts reuse the cached snapshot
                    if (accountType != null && accountType != AccountType.ACCOUNT_TYPE_NORMAL) {
                        snapshot = null;
                    }
                    final MessageChatUiState messageChatUiState = dq.ensureCurrentChat((MessageChatUiState) chatState.getValue());
                    final boolean isPeerTypeResolved = messageChatUiState.isPeerTypeResolved;
                    final Long stateConversationId = messageChatUiState.conversationId;
                    Long loginSessionId;
                    // Same conversation and same login session means a refresh; anything else
                    // falls through to a full reset for a new chat.
                    if (stateConversationId != null && stateConversationId.longValue() == conversationId && (loginSessionId = messageChatUiState.loginSessionId) != null && loginSessionId.longValue() == longValue) {
                        // Reload only when a given account type is unresolved or differs, or when
                        // a non-null pending text changed. A null pending text never triggers a
                        // reload.
                        if (accountType != null && (!isPeerTypeResolved || messageChatUiState.otherAccountType != accountType) || pendingText != null && !pendingText.equals(dq.pendingText)) {
                            dq.pendingText = pendingText;
                            Object value2;
                            MessageChatUiState messageChatUiState2;
                            List value;
                            // Compare-and-set loop so a concurrent state change is not
                            // overwritten; it retries against the latest value. Messages and
                            // cursor come from the snapshot, or an empty list and 0.
                            do {
                                value2 = chatState.getValue();
                                messageChatUiState2 = (MessageChatUiState) value2;
                                if (snapshot != null) {
                                    value = snapshot.messages;
                                }
                                else {
                                    value = null;
                                }
                                if (value == null) {
                                    value = EmptyList.INSTANCE;
                                }
                            } while (!chatState.compareAndSet(value2, MessageChatUiState.copy$default(messageChatUiState2, null, null, null, null, null, null, value, (snapshot != null) ? snapshot.cursor : 0L, false, false, false, 0.0, null, null, false, false, false, false, 0, false, null, false, null, null, false, 0, 0, false, false, 0, 0, null, null, null, null, null, null, null, false, null, null, null, -769, 32767)));
                            dq.joinChat(conversationId, longValue, accountType);
                        }
                        else if (isPeerTypeResolved) {
                            // Nothing changed and the peer type is known, so the current state is
                            // saved to the store under stateLock.
                            chatStateStore.update(stateLock, messageChatUiState);
                        }
                    }
                    else {
                        // Switching chats: per-conversation tracking is cleared and the old jobs
                        // cancelled before the new state is published. draftVersion is bumped
                        // rather than reset.
                        dq.pendingText = pendingText;
                        dq.cancelJobs();
                        dq.hasPendingSend = false;
                        ++dq.draftVersion;
                        dq.readMessageIds.clear();
                        dq.sentReceiptIds.clear();
                        dq.unreadCounter = 0L;
                        dq.deletedIds.clear();
                        dq.lastReadTime = Long.MIN_VALUE;
                        dq.typingState = null;
                        dq.lastUserId = null;
                        List messages;
                        if (snapshot != null) {
                            messages = snapshot.messages;
                        }
                        else {
                            messages = null;
                        }
                        final List list = messages == null ? EmptyList.INSTANCE : messages;
                        final long cursor = snapshot != null ? snapshot.cursor : 0L;
                        chatState.updateState(null, new MessageChatUiState(Long.valueOf(conversationId), title, list, cursor, messageChatUiState.selfFlag, messageChatUiState.selfUserInfo, currentUserId, -536871698, 18431));
                        // Polling starts UNDISPATCHED, so it runs up to its first suspension
                        // before launch returns; history loading uses the default start.
                        dq.pollJob = AppUtils3.launch(CoroutineScopeProvider.viewModelScope(dq), null, CoroutineStartMode.UNDISPATCHED, new ResumableTask(dq, conversationId, accountType, null, 3), 1);
                        dq.historyJob = AppUtils3.launch(CoroutineScopeProvider.viewModelScope(dq), null, null, new HistoryLoadTask(dq, conversationId, longValue, null, 1), 3);
                        // Joined last, after the state and both jobs are in place.
                        dq.joinChat(conversationId, longValue, accountType);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
