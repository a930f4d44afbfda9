package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The chat page's entry (MessageChatNavKey; lito://chat?uid=… builds it through DeepLinkValidator, with no
// nickname). The first commit's page is out: ChatMessageViewModel waits on the merged classes it launches
// its page load is ChatPageLoadCoroutine (out) and its input bar, ChatInputBarContent, hands on
// to GeneralUtils.ChatInputBar (out). Written from them over TencentImChatRepository: the title (the key's
// nickname, else the conversation's title, else the peer's id), the messages loaded for the peer
// (conversationMessages: the newest history page, fetched again when the conversation's last message changes; its
// incoming messages are then marked read through sendReadReceipts), then
// ChatInputBar's row: the text field (placeholder im_input_text1) and the send button, enabled as ChatInputBar enables it
// (text that is not blank), which sends through sendText; the picture button (im_input_send_image) sends a picked image
// through SendMessageSuspendLambda (resolve, upload, send); the gift button (im_input_send_gift) opens the gift panel
// for the peer (GiftPanelNavKey, the IM scene). The icons are material's; the first commit's art is not in the tree.
// A picture shows its picture, a voice message plays when tapped and the hold-to-talk button records one, and a gift
// that comes while the page is on the stack (sent or received) plays its animation (ChatMediaViews.kt).

/** Loads the newest page of the history with peerId into the repository's messages of that conversation, each message once. */
internal suspend fun TencentImChatRepository.loadChatPage(peerId: Long) {
    val page = fetchForegroundHistory(peerId, ChannelHolder()).getOrNull() ?: return
    val messages = page.mapNotNull { toChatMessage(it, TencentImChatRepository.peerKey(peerId)) }
    conversationMessages.update { loaded ->
        val current = loaded[peerId].orEmpty()
        val known = current.mapTo(HashSet()) { it.id }
        val fresh = messages.filter { known.add(it.id) }
        if (fresh.isEmpty()) loaded else loaded + (peerId to (current + fresh).sortedWith(TencentImChatRepository.messageComparator))
    }
}

/** Sends the image at source (a content or file uri) to peerId through SendMessageSuspendLambda: resolved to a file, uploaded, sent. */
internal suspend fun TencentImChatRepository.sendPickedImage(peerId: Long, source: String): Any? {
    val account = currentAccount() ?: return null
    val send = SendMessageSuspendLambda(this, source, IMAGE_SEND_TIMEOUT_MS, 0, 0, { TencentImChatRepository.peerKey(peerId) }, null, 1)
    return suspendCoroutineUninterceptedOrReturn<Any?> { send.invoke(account, it) }
}

/** How long an image's upload and send may take (a choice made here: no caller of the first commit names it). */
private const val IMAGE_SEND_TIMEOUT_MS = 60_000L

/** The chat page with the key's peer: its messages and the input; the title opens the peer's page, the gift button the gift panel, through onOpen. */
@Composable
fun ChatPageEntry(key: MessageChatNavKey, onOpen: (RouteNavKey) -> Unit) {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val repository = app.appRepositoryProvider.get()
    val peerId = key.conversationId
    val scope = rememberCoroutineScope()
    val conversations by repository.activeConversations.collectAsState()
    val conversation = conversations.firstOrNull { TencentImChatRepository.getConversationUserId(it) == peerId }
    // The gifts of the page's first load, then each gift since (kept while the page is on the stack, under the panel).
    var shownGifts by rememberSaveable(peerId) { mutableStateOf<ArrayList<String>?>(null) }
    var playingGift by remember { mutableStateOf<Gift?>(null) }
    LaunchedEffect(peerId, conversation?.lastMessage?.msgID) {
        val account = repository.currentAccount()
        repository.loadChatPage(peerId)
        val gifts = repository.conversationMessages.value[peerId].orEmpty().filter { it.body is Gift }
        val known = shownGifts
        shownGifts = gifts.mapTo(ArrayList()) { it.id }
        if (known != null) gifts.lastOrNull { it.id !in known }?.let { playingGift = it.body as Gift }
        // The shown page's incoming messages are read (ChatMessageViewModel.markMessagesRead sends the receipts).
        runCatching { repository.sendReadReceipts(peerId, null) { repository.currentAccount() == account } }
    }
    val loaded by repository.conversationMessages.collectAsState()
    val messages = loaded[peerId].orEmpty()
    val nickname = key.nickname.ifBlank { conversation?.showName.orEmpty() }.ifBlank { peerId.toString() }
    var input by rememberSaveable(peerId) { mutableStateOf("") }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { picked ->
        if (picked != null) scope.launch { repository.sendPickedImage(peerId, picked.toString()) }
    }
    val voiceInput = viewModel(key = "voice-input-$peerId") { VoiceInputModel(EmojiInitializer(app.context, 1), MessageHost(app.context)) }
    val messageHost = MessageHostLocal.LocalMessageHost.current
    val playFailed = stringResource(R.string.im_voice_play_failed)
    var playingVoice by remember { mutableStateOf<String?>(null) }
    var voiceJob by remember { mutableStateOf<Job?>(null) }
    val onVoice = { message: ImChatMessage, voice: Voice ->
        val wasPlaying = playingVoice == message.id
        voiceJob?.cancel()
        playingVoice = null
        if (!wasPlaying) voiceJob = scope.launch {
            try {
                playVoice(app.voiceCacheManagerProvider.get(), app.audioPlaybackRepositoryProvider.get(), "chat/$peerId", message.id, voice.url) {
                    playingVoice = message.id
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                messageHost?.show(playFailed)
            } finally {
                if (playingVoice == message.id) playingVoice = null
            }
        }
    }
    Column(Modifier.fillMaxSize()) {
        Text(nickname, Modifier.fillMaxWidth().clickable { onOpen(UserInfoNavKey(peerId)) }.padding(16.dp))
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // The newest message stays in view as messages come (pictures make the page taller than the screen).
            val listState = rememberLazyListState()
            LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.scrollToItem(messages.lastIndex) }
            LazyColumn(Modifier.fillMaxSize(), listState) {
                items(messages, key = { it.id }) { message -> ChatMessageBody(message, repository, playingVoice, onVoice) }
            }
            playingGift?.let { gift -> ChatGiftAnimation(gift) { playingGift = null } }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(input, { input = it }, Modifier.weight(1f), placeholder = { Text(stringResource(R.string.im_input_text1)) }, maxLines = 4)
            // ChatInputBar: sending needs text that is not blank, so whitespace-only input cannot be sent.
            val canSend = !input.isBlank()
            Icon(
                Icons.AutoMirrored.Filled.Send, stringResource(R.string.moment_create_send),
                Modifier.clickable(enabled = canSend) {
                    val text = input
                    input = ""
                    scope.launch { repository.sendText(peerId, text) }
                }.padding(8.dp),
            )
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Filled.Add, stringResource(R.string.im_input_send_image),
                Modifier.clickable { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }.padding(12.dp),
            )
            Icon(
                Icons.Filled.Star, stringResource(R.string.im_input_send_gift),
                Modifier.clickable { onOpen(GiftPanelNavKey(listOf(GiftRecipient(peerId, nickname)), GiftScene.GIFT_SCENE_IM_C2C)) }.padding(12.dp),
            )
            VoiceRecordButton(voiceInput) { clip -> voiceInput.viewModelScope.launch { repository.sendVoice(peerId, clip.path, true, clip.duration) } }
        }
    }
}
