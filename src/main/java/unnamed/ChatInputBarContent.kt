/*
 * Renders the chat input bar inside a white column padded above the on-screen keyboard, or renders
 * nothing when disabled. Each invocation builds remembered callbacks that send taps, long presses,
 * voice results and sends to the view model and voice recorder. It then passes these callbacks,
 * together with draft fields, to ChatInputBar. Several callbacks call onCancel before acting.
 * Quick reply templates come from the draft, from the view model's cache or are empty, depending
 * on conversation, send permission and keyword.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ChatInputBarContent(
    private val enabled: Boolean,
    private val bottomInset: Dp,
    private val draft: MessageChatUiState,
    private val viewModel: ChatMessageViewModel,
    private val voiceRecorder: StateFlowOwner,
    private val conversationId: Long,
    private val keyword: String?,
    private val onCancel: () -> Unit,
    private val quickReplyState: State<CheckInState>,

    private val onSelect: (QuickReplyList) -> Unit,
    private val onSelectImage: (QuickReplyTemplate?) -> Unit,
    private val context: Context,
    private val imageUploader: VoicePlaybackViewModel,

    private val onVoiceStart: () -> Unit,
    private val listState: ListScrollState,
    private val cornerRadius: Dp,
    private val quickReplies: VoiceTextConverter?,
    private val expanded: Boolean,
    private val isVoiceMode: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
    // Returns before emitting any layout, so a disabled bar takes up no space.
    if (!enabled) return
    Column(
        modifier = Modifier
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.ime)
            .padding(bottom = bottomInset)
    ) {
        // Keying remember on viewModel keeps the same lambda across recompositions, so
        // ChatInputBar gets stable arguments; a different view model builds a new one.
        val onSendText = remember(viewModel) { {viewModel.sendText()} }
        val onPickImage = remember(viewModel) { onPickImage@{
            viewModel.requestImagePicker()
        } }
        val onFinishVoice = remember(voiceRecorder) { voiceRecorder::finishVoiceRecording }
        val onCancelVoice = remember(voiceRecorder) { voiceRecorder::cancelVoiceRecording }
        // Cached templates are only used when they belong to the same owner and conversation
        val quickReplyTemplates = if (draft.conversationId != conversationId || !draft.canSendToOther()) {
            // Empty when the draft belongs to another conversation or canSendToOther is false.
            emptyList()
        } else if (keyword != null && draft.nickName != keyword) {
            // Reached only when a keyword is given and differs from the draft's nickName; a null
            // latest entry or a mismatch yields an empty list.
            viewModel.quickReplyCache.latest
                ?.takeIf { it.ownerId == draft.quickReplyOwnerId && it.conversationId == conversationId }
                ?.templates ?: emptyList()
        } else {
            // Used when there is no keyword or the keyword equals the draft's nickName.
            draft.quickReplies
        }
        val onSendQuick = remember(viewModel) { {it: ImQuickReplyTemplate -> viewModel.sendQuickReply(it) } }
        val voiceMode = isVoiceMode.value
        // The chip is visible only while the remaining count is positive; a remaining count of 0
        // hides it.
        val quickReplyChipVisible = quickReplyState.value.remaining > 0
        // quickReplyState.value is read at press time, not at composition, so the long press
        // handler gets the current state.
        val onQuickReplyLongPress = remember(onCancel, quickReplyState, viewModel) {
            { item: ImQuickReplyTemplate ->
                onCancel()
                viewModel.onQuickReplyLongPress(item, quickReplyState.value)
            }
        }
        val onTaskEntryClick = remember(onCancel, onSelectImage, viewModel, conversationId) {
            {
                onCancel()
                viewModel.onTaskEntryClick(conversationId, onSelectImage)
            }
        }
        // Every captured value is a key, so the lambda is rebuilt when any of them changes;
        // dropping a key would leave a stale capture.
        val onVoiceStartClick = remember(
            context, onCancel, imageUploader, conversationId, voiceRecorder, onVoiceStart, listState, viewModel
        ) {
            {
                onCancel()
                voiceRecorder.startVoiceRecording(
                    context, imageUploader, conversationId, listState, viewModel, onVoiceStart
                )
            }
        }
        // The text result goes to the recorder together with the current quickReplies converter,
        // which may be null.
        val onVoiceTextResult = remember(voiceRecorder, quickReplies) {
            { text: String -> voiceRecorder.onVoiceTextResult(text, quickReplies) }
        }
        val onAddClick = remember(onCancel, viewModel) {
            {
                onCancel()
                viewModel.onAddClick()
            }
        }
        // Arguments are positional, so their order must match ChatInputBar's parameters; null, 0,
        // 0 and false are fixed here, and expanded is passed twice.
        ChatInputBar(
            draft.draftText,
            viewModel::updateDraft,
            onSendText,
            draft.isVoiceInput,
            draft.isImageEnable,
            onQuickReplyLongPress,
            draft.isTaskEnable,
            onSelect,
            draft.isVoiceEnable,
            onPickImage,
            onTaskEntryClick,
            onVoiceStartClick,
            quickReplyTemplates,
            onSendQuick,
            null,
            0,
            0,
            voiceMode,
            false,
            cornerRadius,
            quickReplyChipVisible,
            onVoiceTextResult,
            onFinishVoice,
            onCancelVoice,
            onAddClick,
            expanded,
            expanded
        )
    }
}
}
