/*
 * Lazy-list content lambda for a moment detail page. invoke adds rows in a fixed order: the moment
 * itself, a comments header, then either an empty-state row or the comment items followed by a
 * loading or error row. Rows read the comment list, cursor, loading flag and error from the
 * ContactsState held in the MutableState. Retry, reply and click actions are wired to the view
 * model and the captured functions.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MomentDetailScreen implements Function1 {
    public final MomentItem moment;
    public final MomentDetailViewModel commentsViewModel;
    public final List comments;
    public final float padding;
    public final AnimatedPager theme;
    public final List mentions;
    public final Long parentId;
    public final Function1 onClick;
    public final long timestamp;
    /**
     * Holds the ContactsState that each invoke reads for comments, cursor, loading flag and error.
     */
    public final MutableState stateFlow;
    public final Function2 onReply;
    public final AnalyticsPageViewContext callbacks;

    public MomentDetailScreen(MomentItem momentItem, MomentDetailViewModel momentDetailViewModel, List comments, float padding, AnimatedPager theme, List mentions, Long parentId, Function1 onClick, long timestamp, MutableState mutableState, Function2 onReply, AnalyticsPageViewContext callbacks) {
        this.moment = momentItem;
        this.commentsViewModel = momentDetailViewModel;
        this.comments = comments;
        this.padding = padding;
        this.theme = theme;
        this.mentions = mentions;
        this.parentId = parentId;
        this.onClick = onClick;
        this.timestamp = timestamp;
        this.stateFlow = mutableState;
        this.onReply = onReply;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope lazyListScope = (LazyListScope) scope;
        MomentItem momentItem = this.moment;
        MomentDetailContent detailContent = new MomentDetailContent(this.comments, this.padding, momentItem, this.theme, this.mentions, this.parentId, this.onClick, this.timestamp);
        // Each fixed row gets its own string key, which lets the list keep the row's identity
        // across updates.
        LazyListScope.addItem(lazyListScope, "moment-detail", new ComposeContent(detailContent, true, 477477638), 2);
        List list = ((ContactsState) this.stateFlow.getValue()).comments;
        Long nextCursor = ((ContactsState) this.stateFlow.getValue()).nextCursor;
        long headerValue;
        // The header value prefers the state's nextCursor, then the moment's interaction
        // createdAt, and is 0 when both are missing, for example with a null moment and no cursor.
        if (nextCursor != null) {
            headerValue = nextCursor;
        } else {
            MomentInteraction interaction;
            Long createdAt;
            if (momentItem != null && (interaction = momentItem.interaction) != null) {
                createdAt = interaction.createdAt;
            } else {
                createdAt = null;
            }
            headerValue = createdAt != null ? createdAt.longValue() : 0L;
        }
        boolean isLoading = ((ContactsState) this.stateFlow.getValue()).isLoading;
        String errorMessage = ((ContactsState) this.stateFlow.getValue()).errorMessage;
        // Function reference to the view model's retryComments, which the error row uses for
        // retry.
        FunctionReferenceAdapter retry = new FunctionReferenceAdapter(0, this.commentsViewModel, MomentDetailViewModel.class, "retryComments", "retryComments()V", 0, 20);
        ReplyLambda replyLambda = new ReplyLambda(2, this.onReply);
        ClickTrackingLambda clickTracking = new ClickTrackingLambda(this.onReply, this.callbacks);
        HeaderContent headerContent = new HeaderContent(headerValue);
        LazyListScope.addItem(lazyListScope, "comments-header", new ComposeContent(headerContent, true, -1452964557), 2);
        // The empty row appears only when there are no comments, nothing is loading and no error
        // is set. An empty list that is still loading or has failed goes to the else branch with
        // zero items plus the matching status row.
        if (list.isEmpty() && !isLoading && errorMessage == null) {
            LazyListScope.addItem(lazyListScope, "comments-empty", MomentComposables.emptyComments, 2);
        } else {
            CommentKeys commentKeys = new CommentKeys(0);
            int size = list.size();
            // Keys and content types are derived from the list itself, so each comment row gets
            // its own key.
            ItemKeyProvider itemKeyProvider = new ItemKeyProvider(14, commentKeys, list);
            ContentTypeProvider contentTypeProvider = new ContentTypeProvider(9, list);
            CommentItemContent commentItemContent = new CommentItemContent(list, clickTracking, replyLambda, 0);
            lazyListScope.items(size, itemKeyProvider, contentTypeProvider, new ComposeContent(commentItemContent, true, 802480018));
            // Loading takes priority over error: when both are set, only the loading row follows
            // the comments.
            if (isLoading) {
                LazyListScope.addItem(lazyListScope, "comments-loading", MomentComposables.loadingComments, 2);
            } else if (errorMessage != null) {
                ErrorContent errorContent = new ErrorContent(retry, 12);
                LazyListScope.addItem(lazyListScope, "comments-error", new ComposeContent(errorContent, true, 1927747803), 2);
            }
        }
        return Unit.INSTANCE;
    }
}
