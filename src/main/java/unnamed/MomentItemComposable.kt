/*
 * Lays out one moment's area in a Box with three layers: a lazy list of the moment's content, an
 * optional dimmed scrim, and a bottom banner. A reply picker is placed after the Box. Each layer's
 * visibility is read from the MutableState arguments, so changing those states recomposes this
 * function. The list content and both picker callbacks are cached with remember, keyed on their
 * inputs, so they are rebuilt only when one of those inputs changes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun MomentItemComposable(
    isHidden: Boolean,
    replyId: Long?,
    items: List<ImageInfo>,
    expandedState: MutableState<Boolean>,
    controller: MomentController,
    userId: Long,
    coroutineScope: UiScope,
    onItemClick: (Int) -> Unit,
    title: String,
    listState: LazyListState,
    tags: List<String>,
    elevation: Float,
    shape: ItemShape,
    actions: List<DrawerAction>,
    onAction: (DrawerAction) -> Unit,
    moment: MomentInfo,
    uiState: MutableState<ContactsState>,
    onLike: (Any?, Any?) -> Unit,
    onRetry: () -> Unit,
    badge: OverlayContent?,
    modifier: Modifier
) {
    Box(modifier = modifier) {
        // The list is composed only while the selected key in uiState equals title; otherwise the
        // Box holds no list.
        if (uiState.value.selectedKey == title) {
            // The keys cover every argument passed to MomentListContent, so a new instance of any
            // of them, such as a fresh onLike lambda, rebuilds the list content.
            val listContent = remember(tags, elevation, shape, actions, replyId, onAction, moment, userId, uiState, controller, onLike, coroutineScope) {
                MomentListContent(moment, controller, tags, elevation, shape, actions, replyId, onAction, userId, uiState, onLike, coroutineScope)
            }
            LazyColumn(modifier = Modifier.fillMaxSize(1.0f), state = listState, content = listContent)
        }
        if (uiState.value.isOverlayVisible) {
            // Dimmed scrim over the list; tapping it triggers onRetry
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.35f), RectangleShape)
                    .clickable(onClick = onRetry)
            )
        }
        if (badge != null) {
            // badge.content must be an OverlayData for this cast to succeed.
            OverlayBanner(badge.content as OverlayData, Modifier.align(Alignment.BottomCenter))
        }
    }
    // The picker needs all three conditions: expanded, not hidden, and a non-null replyId, which
    // ReplySelection then receives.
    if (expandedState.value && !isHidden && replyId != null) {
        val onDismiss = remember(expandedState) { StateActions(expandedState, 28) }
        val onSelect = remember(controller, userId, replyId, coroutineScope, onItemClick) {
            ReplySelection(controller, userId, replyId, coroutineScope, onItemClick, 3)
        }
        ReplyPicker(items, onDismiss, onSelect)
    }
}
