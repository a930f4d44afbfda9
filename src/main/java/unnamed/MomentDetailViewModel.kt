/*
 * Keeps the moment detail screen's state in one ContactsState flow and changes it only through
 * compare-and-set retry loops, with one-shot errors and events sent on two buffered flows.
 * selectComment is the main entry: it saves the thread being left into entriesByKey, restores a
 * cached thread when one matches, resets the cursor and paging fields, then starts the comment
 * page and moment loads. Background work runs in viewScope and receives values captured at launch
 * (modifiedAt, user id, generation), which the isCurrent* checks compare against the live session
 * and state. removeThread and selectComment increment modifiedAt, so a value captured earlier no
 * longer matches once the thread changes.
 */
package unnamed

import com.zalriren.lito.R
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class MomentDetailViewModel(
    val configRepository: RemoteAppConfigRepository,
    val momentRepository: MomentRepository,
    val userFeedRepository: UserFeedRepository,
    val userInfoSource: UserInfoSource,
    val session: SessionStateManager,
    val accountRepository: AccountRepository,
    val resourceDataSource: CommonResourceDataSource,
    val imageUploader: ImageUploader
) : BaseViewModel() {
    val stateFlow = StateFlowFactory.create(
        ContactsState()
    )

    val state: ReadOnlyStateFlow<ContactsState> = ReadOnlyStateFlow(stateFlow)

    val errorFlow = FlowFusion.create(bufferCapacity = 1)

    val errors = FlowCollectorAdapter(errorFlow)

    val eventFlow = FlowFusion.create(bufferCapacity = 2)

    val events = FlowCollectorAdapter(eventFlow)

    /**
     * Child job whose parent is the scope's job, so coroutines launched in viewScope are children
     * of this job rather than of the scope directly.
     */
    val handle: ChildJob = ChildJob(
        CoroutineScopeProvider.scopeOf(this).context[ContextKeys.JOB] as ParentJob?
    )

    val viewScope = ContextHolder2(
        CoroutineScopeProvider.scopeOf(this).currentContext().plus(handle)
    )
    /**
     * Paging cursor of the open thread; saved into and restored from CommentsCacheEntry pages, and
     * reset to an empty CacheEntry whenever a thread is opened without cache or removed.
     */
    var cursor = CacheEntry()

    var isFresh = true

    /**
     * Threads that were left, keyed by thread key; an entry is taken out when its thread is
     * reopened or removed, so each key holds at most one saved thread.
     */
    val entriesByKey = LinkedHashMap<String, CommentsCacheEntry>()

    val pendingEntries = LinkedHashMap<Long, PendingCommentEvent>()

    val pendingKeys = LinkedHashSet<String>()

    var currentMomentId: Long? = null

    var currentIsTop = false

    var currentKey: String? = null

    var currentOffset: Long? = null

    var modifiedAt = 0x0

    /**
     * loadMore reads this as the user id and does nothing while it is null.
     */
    var lastRequestId: Long? = null

    /**
     * The third block starts UNDISPATCHED, so it runs on the constructing thread until its first
     * suspension, before init returns; the others are only scheduled.
     */
    init {
        AppUtils3.asyncCoroutine(CoroutineScopeProvider.scopeOf(this), block = MomentDetailInitCoroutine(this, null, 3))
        AppUtils3.asyncCoroutine(CoroutineScopeProvider.scopeOf(this), block = MomentDetailInitCoroutine(this, null, 5))
        AppUtils3.asyncCoroutine(
            CoroutineScopeProvider.scopeOf(this),
            start = CoroutineStartMode.UNDISPATCHED,
            block = MomentDetailInitCoroutine(this, null, 4)
        )
        AppUtils3.asyncCoroutine(CoroutineScopeProvider.scopeOf(this), block = MomentDetailInitCoroutine(this, null, 2))
    }

    /**
     * True only if login, session id, user id, store version and state generation all still equal
     * the values captured by the caller; any logout, account switch or generation change makes it
     * false.
     */
    fun isCurrentSession(sessionId: Long?, userId: Long, version: Long, snapshot: ContactsState): Boolean =
        session.loginStateFlow.flow.value == LoginState.LoggedIn &&
                session.getSessionId() == sessionId &&
                session.userIdFlow.flow.value == userId &&
                VersionedStateStore.getVersion() == version &&
                stateFlow.value.generation == snapshot.generation

    fun isSameGeneration(userId: Long, snapshot: ContactsState): Boolean {
        return session.loginStateFlow.flow.value == LoginState.LoggedIn &&
               session.userIdFlow.flow.value == userId &&
               stateFlow.value.generation == snapshot.generation
    }

    fun isCurrentUser(userId: Long): Boolean {
        return session.loginStateFlow.flow.value == LoginState.LoggedIn &&
               session.userIdFlow.flow.value == userId
    }

    /**
     * The retry loop re-reads the state and rebuilds the copy on each failed compareAndSet, so a
     * concurrent writer's change is never overwritten; every later loop in this class follows the
     * same pattern.
     */
    fun scheduleLoad(momentId: Long) {
        val requestId = modifiedAt
        val userId = session.userIdFlow.flow.value
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value.copy(isLoading = true, loadError = null))) break
        }
        // requestId and userId are captured before launch, so the loader keeps the values from the
        // moment it was started.
        AppUtils3.asyncCoroutine(viewScope, block = MomentDetailLoader(requestId, momentId, userId, null, this))
    }

    fun loadNextPage(pendingComment: PendingCommentEvent?) {
        // Loads only for a top-level thread that is open, and only when no load is running, more
        // pages exist, the last attempt did not fail and the moment was not removed; resetAndLoad
        // clears the error to get past that guard.
        if (!currentIsTop) return
        val momentId = currentMomentId ?: return
        val requestId = modifiedAt
        // Cursor and freshness are read before the coroutine starts, so the task pages from the
        // position at call time even if selectComment replaces them meanwhile.
        val cacheEntry = cursor
        val fresh = isFresh
        val value = stateFlow.value
        if (value.isLoadingComments) return
        if (!value.canLoadMore) return
        if (value.commentsError != null) return
        if (value.removedIds.contains(momentId)) return
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(current, current.copy(isLoadingComments = true))) break
        }
        AppUtils3.asyncCoroutine(
            viewScope,
            block = StateUpdateTask(this, momentId, cacheEntry, requestId, fresh, pendingComment, null)
        )
    }

    fun loadMore(category: MomentCategory, refresh: Boolean, userInitiated: Boolean) {
        val value = stateFlow.value
        val userId = lastRequestId ?: return
        // getValue throws if the category has no entry, so every category used here must already
        // be present in items.
        val categoryState = value.items.getValue(category)
        if (session.loginStateFlow.flow.value != LoginState.LoggedIn ||
            session.userIdFlow.flow.value != userId) return
        if (category != value.category) return
        val isLoading = categoryState.isLoading
        val items = categoryState.items
        if (isLoading || categoryState.isEnded) return
        if (!refresh && !categoryState.hasMore) return
        // A non-refresh call needs a non-empty list, no error and isRefreshing set; a refresh
        // skips these and the hasMore check above.
        if (!refresh && (items.isEmpty() || categoryState.error != null || !categoryState.isRefreshing)) return
        // A refresh always starts at offset 1; otherwise paging continues from the category's
        // stored nextOffset.
        val nextOffset = if (refresh) 1 else categoryState.nextOffset
        // Ids already listed are handed to the task together with the pre-load snapshot and the
        // category state.
        val knownIds = items.mapTo(mutableSetOf<Long>()) { it.momentId }
        updateItem(category, LoadingFlagUpdater(refresh, 3))
        AppUtils3.asyncCoroutine(
            viewScope,
            block = FetchItemsSuspend(this, userId, value, category, nextOffset, userInitiated, refresh, categoryState, knownIds, null)
        )
    }

    /**
     * Runs DelayedAction as an async job in viewScope and suspends until it finishes, returning
     * its result.
     */
    suspend fun loadComments(momentId: Long, force: Boolean): Any? {
        val action = DelayedAction(this, momentId, force, null)
        return AppUtils3.startCoroutineAsync(viewScope, block = action).await()
    }

    suspend fun toggleFollow(momentId: Long, follow: Boolean): Boolean {
        val result = if (follow) momentRepository.likeMoment(momentId) else momentRepository.unlikeMoment(momentId)
        // Throws if the caller was cancelled while the repository call ran, so no state is written
        // for a cancelled caller.
        ContextChecks.ensureActive(coroutineContext)
        val cancellation = result.exceptionOrNull()
        // A CancellationException inside the result is rethrown instead of being shown as a follow
        // error.
        if (cancellation != null && cancellation is CancellationException) {
            throw cancellation
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            val fetched = result.getOrThrow()
            while (true) {
                val value = stateFlow.value
                var currentItem = value.currentItem
                // The interaction to update is searched for in order: the replies map, the open
                // item if it is this moment, the first matching item in commentsFlow, and finally
                // the repository result itself.
                var interaction = value.replies[momentId]
                if (interaction == null) {
                    interaction = currentItem?.takeIf { it.momentId == momentId }?.interaction
                    if (interaction == null) {
                        val iterator = SequenceIterators.create(commentsFlow(value).block)
                        var found: CommentItem? = null
                        while (iterator.hasNext()) {
                            val next = iterator.next() as CommentItem
                            if (next.momentId == momentId) {
                                found = next
                                break
                            }
                        }
                        interaction = found?.interaction ?: fetched
                    }
                }
                // Only isFollowing and followerCount change; isFollowing comes from the request
                // and the count from the server reply.
                val updated = interaction.copy(isFollowing = follow, followerCount = fetched.followerCount)
                val replies = value.replies + (momentId to updated)
                // The same updated interaction is written into replies, every category list and
                // the open item, so all views of this moment agree.
                val items = mapAllValues(value) { item ->
                    if (item.momentId == momentId) item.copy(interaction = updated) else item
                }
                if (currentItem != null && currentItem.momentId == momentId) {
                    currentItem = currentItem.copy(interaction = updated)
                }
                if (stateFlow.compareAndSet(
                        value,
                        value.copy(items = items, replies = replies, currentItem = currentItem)
                    )
                ) break
            }
            return true
        }
        // Falls back to a resource string when the error has no message; the caller gets false.
        errorFlow.send(ErrorEvent((error.message ?: ResourceStrings.format(R.string.me_follow_toast1, null))!!))
        return false
    }

    fun removeThread(key: String) {
        entriesByKey.remove(key)
        // Removing a thread that is not open only drops its cache entry; the open thread is fully
        // reset below.
        if (currentKey != key) return
        // Incrementing makes any requestId captured by running tasks outdated.
        modifiedAt += 1
        currentMomentId = null
        currentIsTop = false
        currentKey = null
        currentOffset = null
        cursor = CacheEntry()
        isFresh = true
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(
                    value,
                    value.copy(
                        currentItem = null,
                        isLoading = false,
                        loadError = null,
                        selectedKey = null,
                        replyTarget = null,
                        comments = emptyList(),
                        commentCount = null,
                        isLoadingComments = false,
                        canLoadMore = true,
                        commentsError = null,
                        draft = "",
                        isCommentsOpen = false,
                        isPublishing = false,
                        pendingEvent = null,
                        pendingComment = null
                    )
                )
            ) break
        }
    }

    fun updateDraft(text: String) {
        val limit = stateFlow.value.maxLength
        // Over-long text is rejected and the previous draft stays; for example with maxLength 500,
        // a 501-character text sends the error and leaves draft unchanged.
        if (text.length > limit) {
            errorFlow.send(ErrorEvent(ResourceStrings.format(R.string.moment_comment_max_length, limit)!!))
            return
        }
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value.copy(draft = text))) break
        }
    }

    fun isTopComment(commentId: Long): Boolean {
        val value = stateFlow.value
        val currentItem = value.currentItem ?: return false
        val userInfo = currentItem.userInfo
        // Passes only for a positive id equal to the open item's id, where anchorTime, the session
        // id and the item's author id are all equal, the user is logged in, and the id is in
        // neither followingIds nor blockedIds.
        if (commentId <= 0L || currentItem.momentId != commentId) return false
        val ownerId = value.anchorTime ?: return false
        if (userInfo.id != ownerId) return false
        val currentUserId = session.getSessionId() ?: return false
        if (userInfo.id != currentUserId) return false
        if (session.loginStateFlow.flow.value != LoginState.LoggedIn) return false
        if (value.followingIds.contains(commentId)) return false
        if (value.blockedIds.contains(commentId)) return false
        return true
    }

    /**
     * replyKey defaults to key, so a call with only key uses it for both.
     */
    fun submitComment(key: String? = null, replyKey: String? = key) {
        val sessionManager = session
        val value = stateFlow.value
        val targetId = currentMomentId ?: return
        val text = value.draft.trim()
        if (sessionManager.loginStateFlow.flow.value != LoginState.LoggedIn) return
        if (value.isPublishing) return
        val currentItem = value.currentItem ?: return
        if (currentItem.momentId != targetId) return
        if (key != null && key != currentKey) return
        // Length is checked after trimming, so whitespace-only drafts are rejected and surrounding
        // spaces do not count towards maxLength.
        if (text.isEmpty() || text.length > value.maxLength) return
        val userId = sessionManager.userIdFlow.flow.value
        val generation = value.generation
        val requestId = modifiedAt
        // Setting isPublishing makes further calls return early until it is cleared; the
        // ReplyEvent stored here is later cleared by clearPendingEvent, which compares by
        // identity.
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(
                    current,
                    current.copy(isPublishing = true, pendingEvent = ReplyEvent(replyKey, ReplyPayload.DEFAULT))
                )
            ) break
        }
        AppUtils3.asyncCoroutine(
            viewScope,
            block = CommentPublishTask(this, targetId, text, userId, generation, requestId, key, replyKey, null)
        )
    }

    fun selectComment(momentId: Long, key: String? = null, offset: Long? = null, isTop: Boolean = true) {
        // Reopening the same thread with the same key and top flag is a no-op; with a null key the
        // thread is always reloaded.
        if (key != null && currentMomentId == momentId && currentKey == key && currentIsTop == isTop) return
        val value = stateFlow.value
        val previousKey = currentKey
        val previousMomentId = currentMomentId
        val commentCount = value.commentCount

        // Remember the thread being left so it can be restored later
        if (previousKey != null && previousMomentId != null && commentCount != null) {
            val fresh = isFresh
            val pending = value.pendingComment
            entriesByKey[previousKey] = CommentsCacheEntry(
                momentId = previousMomentId,
                currentItem = value.currentItem,
                page = CommentsPage(
                    totalCount = commentCount,
                    cursor = cursor,
                    items = value.comments
                ),
                isFresh = fresh,
                canLoadMore = value.isLoadingComments || value.commentsError != null || fresh,
                anchorOffset = currentOffset,
                pendingEvent = if (pending != null && pending.key == previousKey) pending else null
            )
        }
        var cached: CommentsCacheEntry? = null
        if (key != null) {
            // The entry is removed whether or not it is used, and is ignored when its moment id
            // differs or the moment is blocked or removed.
            val rawEntry = entriesByKey.remove(key)
            if (rawEntry != null &&
                rawEntry.momentId == momentId &&
                !value.blockedIds.contains(momentId) &&
                !value.removedIds.contains(momentId)) {
                cached = rawEntry
            }
        }
        currentMomentId = momentId
        currentIsTop = isTop
        currentKey = key
        // A restored anchorOffset wins; otherwise only a positive offset is kept, so offset 0 or
        // -5 becomes null.
        currentOffset = if (cached != null) {
            cached.anchorOffset
        } else if (offset == null || offset <= 0L) {
            null
        } else {
            offset
        }
        modifiedAt += 1
        // The ++ above must come before any launch below, so the tasks started here capture the
        // new value.
        cursor = cached?.page?.cursor ?: CacheEntry()
        isFresh = cached?.isFresh ?: true
        while (true) {
            val snapshot = stateFlow.value
            val iterator = SequenceIterators.create(commentsFlow(snapshot).block)
            var item: CommentItem? = null
            while (iterator.hasNext()) {
                val next = iterator.next() as CommentItem
                if (next.momentId == momentId) {
                    item = next
                    break
                }
            }
            // The item is looked up first in commentsFlow, then in the cache entry, then in the
            // open item only if its id matches; it stays null otherwise.
            if (item == null) {
                item = cached?.currentItem
                if (item == null) {
                    item = snapshot.currentItem
                    if (item == null || item.momentId != momentId) {
                        item = null
                    }
                }
            }
            // The item's interaction seeds replies only when no entry exists, so an interaction
            // already updated by toggleFollow is kept.
            val replies = if (item != null && !snapshot.replies.containsKey(momentId)) {
                snapshot.replies + (momentId to item.interaction)
            } else {
                snapshot.replies
            }
            val comments = cached?.page?.items ?: emptyList()
            val totalCount = cached?.page?.totalCount
            val hasMore = cached?.page?.cursor?.hasMore ?: true
            if (stateFlow.compareAndSet(
                    snapshot,
                    snapshot.copy(
                        replies = replies,
                        currentItem = item,
                        isLoading = false,
                        loadError = null,
                        selectedKey = key,
                        replyTarget = null,
                        comments = comments,
                        commentCount = totalCount,
                        isLoadingComments = false,
                        canLoadMore = hasMore,
                        commentsError = null,
                        draft = "",
                        isCommentsOpen = false,
                        isPublishing = false,
                        pendingEvent = null,
                        pendingComment = cached?.pendingEvent
                    )
                )
            ) {
                // Loads start only after the state write succeeds, because loadNextPage reads
                // currentMomentId and currentIsTop set above and returns early while
                // isLoadingComments is still true.
                if (!stateFlow.value.blockedIds.contains(momentId) && !stateFlow.value.removedIds.contains(momentId)) {
                    if (isTop && (cached == null || cached.canLoadMore)) {
                        loadNextPage(null)
                    }
                    scheduleLoad(momentId)
                }
                break
            }
        }
    }

    fun deleteDraft(commentId: Long, key: String) {
        // Needs the reply target set by setPendingReply and then flagged by setDraftHighlight with
        // the same id and key, and isTopComment still true.
        if (stateFlow.value.replyTarget == DraftState(commentId, key, true) &&
            isTopComment(commentId)) {
            val userId = session.userIdFlow.flow.value
            val generation = stateFlow.value.generation
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(
                        value,
                        value.copy(replyTarget = null, followingIds = value.followingIds + commentId)
                    )
                ) break
            }
            AppUtils3.asyncCoroutine(viewScope, block = FetchStateCoroutine(generation, commentId, userId, null, this))
        }
    }

    /**
     * Sets isFollowed on every item, in every category and the open item, whose author id is in
     * the set; items already followed are left as they are.
     */
    fun markRead(authorIds: Set<Long>) {
        while (true) {
            val value = stateFlow.value
            val items = mapAllValues(value) { item ->
                if (authorIds.contains(item.userInfo.id) && !item.isFollowed) item.copy(isFollowed = true) else item
            }
            var currentItem = value.currentItem
            if (currentItem != null && authorIds.contains(currentItem.userInfo.id) && !currentItem.isFollowed) {
                currentItem = currentItem.copy(isFollowed = true)
            }
            if (stateFlow.compareAndSet(value, value.copy(items = items, currentItem = currentItem))) break
        }
    }

    fun clearIfAbsent() {
        // Sets isCommentsOpen unless the open moment id is among removedIds.
        if (!stateFlow.value.removedIds.contains(currentMomentId)) {
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, value.copy(isCommentsOpen = true))) break
            }
        }
    }

    fun setDraftHighlight(key: String) {
        while (true) {
            val value = stateFlow.value
            var next = value
            val target = value.replyTarget
            // Only a target with a matching key is flagged; otherwise the state is written back
            // unchanged.
            if (target != null && target.key == key) {
                next = value.copy(replyTarget = DraftState(target.id, target.key, true))
            }
            if (stateFlow.compareAndSet(value, next)) break
        }
    }

    /**
     * Stores the target unflagged; setDraftHighlight must flag it before deleteDraft accepts it.
     */
    fun setPendingReply(commentId: Long, key: String) {
        if (isTopComment(commentId)) {
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, value.copy(replyTarget = DraftState(commentId, key, false)))) break
            }
        }
    }

    fun clearReplyTarget(key: String) {
        while (true) {
            val value = stateFlow.value
            var next = value
            val target = value.replyTarget
            if (target != null && target.key == key) {
                next = value.copy(replyTarget = null)
            }
            if (stateFlow.compareAndSet(value, next)) break
        }
    }

    fun clearPendingEvent(event: ReplyEvent) {
        while (true) {
            val value = stateFlow.value
            var next = value
            // Identity comparison, so only the exact event instance stored by submitComment is
            // cleared, not an equal newer one.
            if (value.pendingEvent === event) {
                next = value.copy(pendingEvent = null)
            }
            if (stateFlow.compareAndSet(value, next)) break
        }
    }

    fun clearPendingComment(event: PendingCommentEvent) {
        val key = event.key
        val entry = entriesByKey[key]
        // The cached thread keeps every field except its pending event, which is cleared only if
        // it is this exact instance.
        if (entry != null && entry.pendingEvent === event) {
            entriesByKey[key] = CommentsCacheEntry(
                entry.momentId,
                entry.currentItem,
                entry.page,
                entry.isFresh,
                entry.canLoadMore,
                entry.anchorOffset,
                null
            )
        }
        while (true) {
            val value = stateFlow.value
            var next = value
            if (value.pendingComment === event) {
                next = value.copy(pendingComment = null)
            }
            if (stateFlow.compareAndSet(value, next)) break
        }
    }

    fun resetState() {
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value.copy(isCommentsOpen = false))) break
        }
    }

    /**
     * The error is cleared first because loadNextPage returns early while commentsError is set.
     */
    fun resetAndLoad() {
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value.copy(commentsError = null))) break
        }
        loadNextPage(null)
    }

    fun clearDraft() {
        while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(value, value.copy(isPromptVisible = false))) break
        }
    }

    /**
     * transform runs again on each retry, so it should only compute the new state; getValue throws
     * for a category missing from items.
     */
    fun updateItem(category: MomentCategory, transform: (CommentsState) -> CommentsState) {
        while (true) {
            val value = stateFlow.value
            val items = value.items
            val updatedItem = transform(items.getValue(category))
            if (stateFlow.compareAndSet(value, value.copy(items = items + (category to updatedItem)))) break
        }
    }

    fun runCategoryTask(id: Long, onComplete: () -> Unit = {}) {
        // The category is read at call time, so the task uses it even if the selected category
        // changes before it runs.
        val category = stateFlow.value.category
        AppUtils3.asyncCoroutine(viewScope, block = CategoryTask(this, null, category, id, onComplete, null))
    }

    companion object {
        @JvmStatic
        fun commentsFlow(snapshot: ContactsState): LazySequence {
            val block = CommentSequenceBlock(snapshot, null)
            return LazySequence(block, 3)
        }

        // Configured upload limit in bytes, 5 MiB when missing or not positive
        @JvmStatic
        fun uploadSizeLimit(): Long {
            // For example a maxSize of "0", "-1" or a non-number gives 5242880, while "1048576"
            // gives 1048576.
            val limit = AppConfigStore.config.flow.value?.upload?.maxSize?.toLongOrNull()?.takeIf { it > 0L }
            return limit ?: 5242880L
        }

        @JvmStatic
        fun mapAllValues(
            snapshot: ContactsState,
            transform: (CommentItem) -> CommentItem
        ): LinkedHashMap<MomentCategory, CommentsState> {
            // Rebuilds every category in its original order with each list mapped by transform;
            // categories with no matching items are still copied.
            val map = LinkedHashMap<MomentCategory, CommentsState>()
            for ((key, value) in snapshot.items) {
                map[key] = value.copy(items = value.items.map(transform))
            }
            return map
        }
    }
}
