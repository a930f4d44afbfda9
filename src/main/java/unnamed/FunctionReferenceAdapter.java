/*
 * Zero-argument callable bound to one receiver; it dispatches on variant to an action on that
 * receiver: goBack on ActionCallback, WebView navigation, or a change to view model state. Each
 * branch casts receiver to the type its variant expects, so a receiver of another type fails with
 * ClassCastException. Several branches update a MutableStateFlow in a getValue/compareAndSet retry
 * loop. Others check the current state and, if it allows, pass a new task object to qfb.C with
 * g77.A(viewModel). Every branch returns Unit except variant 4, which returns the boxed result of
 * canGoBack.
 */
package unnamed;

import android.os.SystemClock;
import android.webkit.WebView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FunctionReferenceAdapter
extends FunctionReferenceImpl
implements Function0 {
    /**
     * Set once at construction; only this value decides which branch invoke runs, whatever name
     * and signature were given to the superclass.
     */
    public final int variant;

    /**
     * Records goBack on ActionCallback as the reference metadata for whatever variant is passed;
     * other receiver types come through the seven-argument constructor.
     */
    public FunctionReferenceAdapter(Object object, int variant) {
        super(0, object, ActionCallback.class, "goBack", "goBack()V", 0);
        this.variant = variant;
    }

    public FunctionReferenceAdapter(ChatMessageViewModel viewModel) {
        super(0, viewModel, ChatMessageViewModel.class, "dismissIntimacyDialog", "dismissIntimacyDialog()V", 0);
        this.variant = 16;
    }

    public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants without their own case, including 7, 8 and 9 and any value outside 0 to 28,
        // land here and call goBack.
        switch (this.variant) {
            default: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 28: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 27: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 26: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 25: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 24: {
                MomentDetailViewModel momentDetailViewModel = (MomentDetailViewModel)this.receiver;
                momentDetailViewModel.resetState();
                return Unit.INSTANCE;
            }
            case 23: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 22: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 21: {
                MomentDetailViewModel momentDetailViewModel = (MomentDetailViewModel)this.receiver;
                momentDetailViewModel.clearIfAbsent();
                return Unit.INSTANCE;
            }
            case 20: {
                MomentDetailViewModel momentDetailViewModel = (MomentDetailViewModel)this.receiver;
                momentDetailViewModel.resetAndLoad();
                return Unit.INSTANCE;
            }
            case 19: {
                SessionViewModel2 viewModel = (SessionViewModel2)this.receiver;
                Long userId = viewModel.getCurrentUserId();
                // With no current user nothing is started; break falls through to the final return
                // of Unit.
                if (userId == null) break;
                long id = userId;
                // The flow value is passed through refreshState first, so the guard below checks
                // the refreshed copy, not the raw value.
                ConversationsState conversationsState = viewModel.refreshState((ConversationsState)viewModel.uiState.a.getValue());
                // Loading more starts only when none of the three loading flags is set and more
                // conversations remain; for example, hasMoreConversations false ends here.
                if (conversationsState.isRefreshing || conversationsState.isLoadingMore || conversationsState.isInitialLoading || !conversationsState.hasMoreConversations) break;
                qfb.C(g77.A(viewModel), null, null, new ConnectionObserver(viewModel, id, null, 12), 3);
                break;
            }
            case 18: {
                SessionViewModel2 viewModel = (SessionViewModel2)this.receiver;
                Long userId = viewModel.getCurrentUserId();
                if (userId == null) break;
                long id = userId;
                ConversationsState conversationsState = viewModel.refreshState((ConversationsState)viewModel.uiState.a.getValue());
                // Unlike case 19, this guard also stops on isAutoLoginBlocked but ignores
                // isInitialLoading and hasMoreConversations.
                if (conversationsState.isAutoLoginBlocked || conversationsState.isRefreshing || conversationsState.isLoadingMore) break;
                qfb.C(g77.A(viewModel), null, null, new ResumableTask(viewModel, id, null), 3);
                break;
            }
            case 17: {
                SessionViewModel2 viewModel = (SessionViewModel2)this.receiver;
                MutableStateFlow stateFlow = viewModel.stateFlow;
                Object current;
                // Retried until compareAndSet succeeds, so a write that lands between getValue and
                // compareAndSet is not lost: the copy is rebuilt from the newer value, and the
                // task is handed over only after the write.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, ConversationsState.copy$default((ConversationsState)current, null, null, false, false, false, false, false, false, false, 0L, null, true, 2047)));
                qfb.C(g77.A(viewModel), null, null, new NotificationPromptLambda(viewModel, null, 3), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                MutableStateFlow chatState = ((ChatMessageViewModel)this.receiver).chatState;
                Object current;
                do {
                    current = chatState.getValue();
                } while (!chatState.compareAndSet(current, MessageChatUiState.copy$default((MessageChatUiState)current, null, null, null, null, null, null, null, 0L, false, false, false, 0.0, null, null, false, false, false, false, 0, false, null, false, null, null, false, 0, 0, false, false, 0, 0, null, null, null, null, null, null, null, false, null, null, null, -524289, 32767)));
                return Unit.INSTANCE;
            }
            case 15: {
                MutableStateFlow chatState = ((ChatMessageViewModel)this.receiver).chatState;
                Object current;
                MessageChatUiState uiState;
                do {
                    current = chatState.getValue();
                    // The new scroll version comes from the same snapshot that compareAndSet
                    // compares against, so a retry recomputes it; version 4 becomes 5.
                    uiState = (MessageChatUiState)current;
                } while (!chatState.compareAndSet(current, MessageChatUiState.copy$default(uiState, null, null, null, null, null, null, null, 0L, false, false, false, 0.0, null, null, false, false, false, false, 0, false, null, false, null, null, true, 0, uiState.getScrollToLatestVersion() + 1, false, false, 0, 0, null, null, null, null, null, null, null, false, null, null, null, -335544321, 32767)));
                return Unit.INSTANCE;
            }
            case 14: {
                SessionViewModel3 sessionViewModel3 = (SessionViewModel3)this.receiver;
                sessionViewModel3.reset();
                return Unit.INSTANCE;
            }
            case 13: {
                SessionViewModel3 sessionViewModel3 = (SessionViewModel3)this.receiver;
                // Records elapsedRealtime only once the flow holds a non-null value and no
                // timestamp is cached; later calls keep the first reading.
                if (sessionViewModel3.stateFlow.getValue() == null || sessionViewModel3.cachedTimestamp != null) break;
                sessionViewModel3.cachedTimestamp = SystemClock.elapsedRealtime();
                break;
            }
            case 12: {
                ChatMessageViewModel viewModel = (ChatMessageViewModel)this.receiver;
                viewModel.resetPending();
                return Unit.INSTANCE;
            }
            case 11: {
                ChatMessageViewModel viewModel = (ChatMessageViewModel)this.receiver;
                MutableStateFlow chatState = viewModel.chatState;
                MessageChatUiState uiState = (MessageChatUiState)chatState.getValue();
                // Sending needs an interactive peer, a conversation id and a draft that is not
                // blank; a draft of "  " trims to empty and nothing changes.
                if (!uiState.isPeerInteractive()) break;
                Long id = uiState.getConversationId();
                if (id == null) break;
                long conversationId = id;
                String text = StringsKt.trim(uiState.getDraftText()).toString();
                if (text.length() == 0) break;
                // hasPendingSend and the incremented draftVersion are set before the state write;
                // for example, draftVersion 6 becomes 7, and 7 is the value handed to
                // JoinAndClearCoroutine.
                viewModel.hasPendingSend = true;
                long version = viewModel.draftVersion + 1L;
                viewModel.draftVersion = version;
                Object current;
                MessageChatUiState updated;
                do {
                    current = chatState.getValue();
                    updated = (MessageChatUiState)current;
                    Long currentId = updated.getConversationId();
                    // The draft is cleared only if the latest state still has the conversation id
                    // read above; otherwise the state is written back unchanged, so a different
                    // conversation's draft survives.
                    if (currentId != null && currentId.longValue() == conversationId) {
                        updated = MessageChatUiState.copy$default(updated, null, null, null, null, null, "", null, 0L, false, false, false, 0.0, null, null, false, false, false, false, 0, false, null, false, null, null, false, 0, 0, false, false, 0, 0, null, null, null, null, null, null, null, false, null, null, null, -129, 32767);
                    }
                } while (!chatState.compareAndSet(current, updated));
                // Started with CoroutineStart.UNDISPATCHED; the returned Job is kept in draftJob
                // and also passed to JoinAndClearCoroutine.
                Job draftJob = viewModel.draftJob = qfb.C(g77.A(viewModel), null, CoroutineStart.UNDISPATCHED, new SubscriptionRenewalJob(viewModel, conversationId, null, 4), 1);
                // Receives the snapshot taken before clearing, plus the trimmed text, not the
                // cleared state.
                viewModel.observeState(new JoinAndClearCoroutine(draftJob, viewModel, conversationId, text, version, uiState, null));
                return Unit.INSTANCE;
            }
            case 10: {
                ChatMessageViewModel viewModel = (ChatMessageViewModel)this.receiver;
                MessageChatUiState uiState = (MessageChatUiState)viewModel.chatState.getValue();
                Long id = uiState.getConversationId();
                if (id != null) {
                    long conversationId = id;
                    // Older messages are requested only when nothing is loading, more remain and
                    // at least one message is already present; a null conversation id skips every
                    // check.
                    if (!uiState.isLoading() && !uiState.isLoadingMoreMessages() && uiState.getHasMoreMessages() && !uiState.getMessages().isEmpty()) {
                        qfb.C(g77.A(viewModel), null, null, new MomentActionCoroutine(viewModel, conversationId, null, 0), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            // Variants 7, 8 and 9 (bound to SignInViewModel) are SignInViewModelReference.
            case 6: {
                WebView webView = (WebView)this.receiver;
                webView.reload();
                return Unit.INSTANCE;
            }
            case 5: {
                WebView webView = (WebView)this.receiver;
                webView.goBack();
                return Unit.INSTANCE;
            }
            case 4: {
                WebView webView = (WebView)this.receiver;
                return webView.canGoBack();
            }
            case 3: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 2: {
                ActionCallback actionCallback = (ActionCallback)this.receiver;
                actionCallback.goBack();
                return Unit.INSTANCE;
            }
            case 1: {
                MutableStateFlow state = ((StateViewModel2)this.receiver).state;
                // While isSaving is set this does nothing; otherwise the state is replaced through
                // the retry loop.
                if (!((ImMessagePriceUiState)state.getValue()).isSaving) {
                    Object current;
                    do {
                        current = state.getValue();
                    } while (!state.compareAndSet(current, ImMessagePriceUiState.copy$default((ImMessagePriceUiState)current, null, null, 0, false, false, false, false, 95)));
                }
                return Unit.INSTANCE;
            }
            case 0: {
                StateViewModel2 viewModel = (StateViewModel2)this.receiver;
                MutableStateFlow state = viewModel.state;
                ImMessagePriceUiState uiState = (ImMessagePriceUiState)state.getValue();
                if (uiState.isPickerVisible && !uiState.isSaving && !uiState.isLoading) {
                    List options = uiState.options;
                    // getOrNull gives null for an out-of-range selectedIndex, for example index 3
                    // with three options, and then nothing is written or started.
                    PriceOptionItem option = (PriceOptionItem)CollectionsKt.getOrNull(options, uiState.selectedIndex);
                    if (option != null) {
                        Object current;
                        do {
                            current = state.getValue();
                        } while (!state.compareAndSet(current, ImMessagePriceUiState.copy$default((ImMessagePriceUiState)current, null, null, 0, false, true, false, false, 47)));
                        qfb.C(g77.A(viewModel), null, null, new TaskContinuation(viewModel, option, null, 21), 3);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Reached only by cases 19, 18 and 13, whose break statements skip a return of their own.
        return Unit.INSTANCE;
    }
}
