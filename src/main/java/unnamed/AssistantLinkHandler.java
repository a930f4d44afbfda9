/*
 * Handles a link tapped inside a chat message. It parses the link and resolves its destination. A
 * link to the user's own page is dropped while the other account is blocked. Otherwise it calls
 * onFinished and then passes the link to onLinkResolved, together with an EntrySource that tells
 * whether the link came from an official assistant in this conversation.
 */
package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssistantLinkHandler implements Function2 {
    public final long userId;
    public final MessageChatUiState accountState;
    public final ChatMessageViewModel sessionManager;
    public final Function0 onFinished;
    public final Function2 onLinkResolved;

    public AssistantLinkHandler(long userId, MessageChatUiState accountState, ChatMessageViewModel sessionManager, Function0 onFinished, Function2 onLinkResolved) {
        this.userId = userId;
        this.accountState = accountState;
        this.sessionManager = sessionManager;
        this.onFinished = onFinished;
        this.onLinkResolved = onLinkResolved;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImChatMessage message = (ImChatMessage) obj;
        String link = (String) obj2;

        // These getClass calls throw NullPointerException for a null message or link before any
        // parsing or state change happens.
        message.getClass();
        link.getClass();
        Uri uri = Uri.parse(link);
        MediaKind destination = DeepLinkValidator.resolve(uri);

        /* a link to this user's own page is dropped while the account is canceled or forbidden */
        boolean explicitSelfFollowLink =
                destination instanceof UserInfoNavKey
                        && ((UserInfoNavKey) destination).userId == userId;
        if (explicitSelfFollowLink) {
            boolean blocked =
                    accountState.otherAccountStatus
                                    == AccountStatus.USER_ACCOUNT_STATUS_CANCELED
                            || accountState.otherAccountStatus
                                    == AccountStatus.USER_ACCOUNT_STATUS_FORBIDDEN;
            if (blocked) {
                // On this path only the typing status is cleared: onFinished and onLinkResolved
                // are never called.
                sessionManager.sendTypingStatus(false);
                return Unit.INSTANCE;
            }
        }

        onFinished.invoke();

        Long chatId = accountState.conversationId;

        // If a confirmed peer type exists, it is used only once isPeerTypeResolved is true, and
        // the official account is then never consulted. The official account's type counts only
        // when its id equals conversationId. For example, official id 42 with conversationId 42
        // uses its type, but conversationId null or 7 leaves type null.
        AccountType type = null;
        if (accountState.confirmedPeerAccountType != null) {
            if (accountState.isPeerTypeResolved) {
                type = accountState.confirmedPeerAccountType;
            }
        } else if (accountState.officialAccount != null) {
            OfficialAccountInfo official = accountState.officialAccount;
            long officialUserId = official.id;
            if (chatId != null && officialUserId == chatId.longValue()) {
                type = official.accountType;
            }
        }

        EntrySource source = EntrySource.UNKNOWN;
        // The link is marked ASSISTANT_LINK only when the peer is the official assistant and the
        // message was sent by the conversation id, addressed to it and not by self. For example,
        // conversationId 42, senderId 42, peerId 42 and isSelf false give ASSISTANT_LINK. A
        // senderId of 7 gives UNKNOWN.
        if (type == AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT
                && chatId != null
                && message.senderId == chatId.longValue()
                && message.peerId == chatId.longValue()
                && !message.isSelf) {
            source = EntrySource.ASSISTANT_LINK;
        }

        onLinkResolved.invoke(link, source);
        return Unit.INSTANCE;
    }
}
