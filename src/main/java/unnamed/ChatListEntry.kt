package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalriren.lito.R
import kotlinx.serialization.builtins.ListSerializer

// The Chat tab (MessageNavKey). The first commit's screen, ScreenLambda kind 2 (MessageListContentLambda.java, out),
// draws the title home_main_button3 over MessageListKt.ConversationList with the conversation list's view model
// (SessionViewModel2/ConversationViewModel: its snapshot source, the repository's `clock`/`avatarsByAccount` and
// MessageListKt are defined nowhere). Written from it: the title, then the IM session's conversations
// (ImSdkManager.conversationsState, kept by ConversationQueryCallback and ConversationSyncListener), each mapped by the
// first commit's ImConversationMapper (mode 0: the preview) and shown as its title, preview text and unread count; a tap opens the chat
// with the conversation's peer and title (MessageChatNavKey: the three fields SwitchingFunction1 kind 14 hands on).

/** The Chat tab: the signed-in user's conversations, newest first as the IM session keeps them; a tap opens one. */
@Composable
fun ChatList(onOpen: (RouteNavKey) -> Unit, modifier: Modifier = Modifier) {
    TrackScreen(ScreenName.IM_SESSION_LIST, null)
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val repository = app.appRepositoryProvider.get()
    val conversations by repository.activeConversations.collectAsState()
    val session by repository.session.imStateFlow.collectAsState()
    val selfId = session.currentUserId ?: 0L
    // The official accounts the start fetched and kept (RemoteAppConfigRepository), read as ChainedSuspendLambda kind 6
    // reads them: a list that cannot be read counts as none.
    val officialJson by app.appConfigRepositoryProvider.get().officialAccountsFlow.collectAsState(null)
    val officials = remember(officialJson) {
        officialJson?.let { runCatching { JsonProvider.json.decodeFromString(ListSerializer(OfficialAccountInfo.serializer()), it) }.getOrNull() }.orEmpty()
    }
    val items = conversations.mapNotNull { (ImConversationMapper(repository, selfId, 0).invoke(it) as ImConversation?)?.markedOfficial(officials) }
    Column(modifier.fillMaxSize()) {
        Text(stringResource(R.string.home_main_button3), Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 12.dp), fontSize = 18.sp)
        LazyColumn(Modifier.fillMaxSize()) {
            items(items, key = { it.id }) { conversation ->
                Column(Modifier.fillMaxWidth().clickable { onOpen(MessageChatNavKey(conversation.peerUserId, conversation.title, null)) }.padding(16.dp)) {
                    Row {
                        Text(conversation.title)
                        if (conversation.isOfficial) Text(stringResource(R.string.profile_badge_official), Modifier.padding(start = 8.dp))
                    }
                    Text(conversation.lastMessagePreview, Modifier.padding(top = 4.dp))
                    if (conversation.unreadCount > 0) Text(conversation.unreadCount.toString(), Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}

/**
 * The conversation with an official account marked as the first commit's conversation list marks it
 * (ConversationSyncLambda: the account kept with it, an assistant as such) and as official, the flag its
 * account type gives a user (UserInfoUiState); other conversations stay as they are.
 */
internal fun ImConversation.markedOfficial(accounts: List<OfficialAccountInfo>): ImConversation {
    val account = accounts.firstOrNull { it.mid == peerUserId } ?: return this
    return copy(
        isOfficial = true, accountType = account.accountType, officialAccount = account,
        isOfficialAssistant = account.accountType == AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT,
    )
}
