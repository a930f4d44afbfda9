package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The moment detail screen's entry (MomentDetailNavKey; lito://moment?momentId=… builds it through VideoKind).
// The first commit's screen, MomentDetailScreen.java, is out: its view model MomentDetailViewModel (MomentsViewModel
// stands for it), its state ContactsState and the contents of its rows (MomentDetailContent,
// HeaderContent, CommentItemContent, ErrorContent, MomentComposables) are defined nowhere. Written from it: one list of
// the moment, the comments header, then the comment rows, or the empty text when there are none and nothing loads or
// failed; a spinner while comments load, else a load error with its retry. Until the moment is loaded the first
// commit's MomentDetailBody shows the spinner, the load error with its retry, or the unavailable text. The moment's
// author can be greeted (MomentsSayHiCoroutine, with no moment id: the open moment) and the moment liked or unliked
// (toggleFollow); the icons are material's, the first commit's art is not in the tree. Under the list,
// the comment input: Send publishes a comment that is not blank (CommentPublishTask, out, is the first commit's publish
// for another shape of the view model), then the comments load again.

/** The moment detail entry, with MomentsViewModel from the graph (one per moment); it loads the moment and its first comment page. */
@Composable
fun MomentDetailEntry(key: MomentDetailNavKey, onOpen: (RouteNavKey) -> Unit = {}) {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val viewModel = viewModel(key = "moment-${key.momentId}") { app.momentsViewModelProvider.get() }
    val feedId = "moment-${key.momentId}"
    LaunchedEffect(key.momentId) {
        viewModel.currentMomentId = key.momentId
        viewModel.currentKey = feedId
        viewModel.retryMoment(key.momentId, feedId)
        viewModel.resetAndLoad()
    }
    val state = viewModel.state.collectAsState()
    val moment = state.value.analysisPlan?.takeIf { it.momentId == key.momentId }
    if (moment == null) {
        MomentDetailBody(Modifier, key.momentId, feedId, viewModel, state)
        return
    }
    // A like's answer (toggleFollow) holds the moment's newest counts.
    val interaction = state.value.momentBusinessRequirement[key.momentId] ?: moment.interaction
    val comments = state.value.comments
    val isLoading = key.momentId in state.value.pendingIds
    val error = state.value.error
    var input by rememberSaveable(key.momentId) { mutableStateOf("") }
    MomentEvents(viewModel)
    Column(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            item("moment-detail") {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(moment.userInfo.nickname, Modifier.weight(1f).clickable { onOpen(moment.userInfo.profileKey()) })
                        if (!viewModel.isLoggedInAs(moment.userInfo.id)) {
                            Icon(Icons.Filled.Face, contentDescription = stringResource(R.string.profile_greet_hi), modifier = Modifier.clickable {
                                viewModel.viewModelScope.launch { viewModel.sayHi(null, MomentCategory.Recommend, moment.userInfo.id) {} }
                            })
                        }
                    }
                    Text(moment.content?.body.orEmpty(), Modifier.padding(top = 8.dp))
                    Row(Modifier.padding(top = 8.dp).clickable {
                        viewModel.viewModelScope.launch { viewModel.toggleFollow(key.momentId, !interaction.isLiked) }
                    }, verticalAlignment = Alignment.CenterVertically) {
                        Icon(if (interaction.isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
                        Text(interaction.likeCount.toString(), Modifier.padding(start = 4.dp))
                    }
                }
            }
            item("comments-header") {
                Text(interaction.commentCount.toString(), Modifier.padding(horizontal = 16.dp))
            }
            if (comments.isEmpty() && !isLoading && error == null) {
                item("comments-empty") {
                    Text(stringResource(R.string.moment_comment_text2), Modifier.fillMaxWidth().padding(16.dp))
                }
            } else {
                items(comments, key = { it.id }) { comment ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        comment.userInfo?.let { Text(it.nickname) }
                        Text(comment.content)
                    }
                }
                if (isLoading) {
                    item("comments-loading") {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                } else if (error != null) {
                    item("comments-error") {
                        MomentRetryContent(error, stringResource(R.string.moment_feed_text9)) { viewModel.resetAndLoad() }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(input, { input = it }, Modifier.weight(1f))
            Text(
                stringResource(R.string.moment_create_send),
                Modifier.clickable(enabled = input.isNotBlank()) { viewModel.sendComment(key.momentId, input.trim()) { input = "" } }.padding(12.dp),
            )
        }
    }
}

/** Publishes a comment on the open moment: on success its comment count goes up by one and its comments load again from the first page; a failure is sent as an ErrorEvent. */
internal fun MomentsViewModel.sendComment(momentId: Long, content: String, onSent: () -> Unit) {
    viewModelScope.launch {
        api.publishComment(momentId, content)
            .onSuccess {
                state.update { current ->
                    current.copy(analysisPlan = current.analysisPlan?.let { moment ->
                        if (moment.momentId != momentId) moment
                        else moment.copy(interaction = moment.interaction.copy(commentCount = moment.interaction.commentCount + 1))
                    }, momentBusinessRequirement = current.momentBusinessRequirement.mapValues { (id, counts) ->
                        if (id == momentId) counts.copy(commentCount = counts.commentCount + 1) else counts
                    })
                }
                onSent()
                resetAndLoad()
            }
            .onFailure { errorChannel.send(ErrorEvent(it.message.orEmpty())) }
    }
}

/** Shows the view model's error and toast events through the app's message host. */
@Composable
internal fun MomentEvents(viewModel: MomentsViewModel) {
    val messageHost = MessageHostLocal.LocalMessageHost.current
    LaunchedEffect(viewModel) {
        for (event in viewModel.errorChannel) {
            when (event) {
                is ErrorEvent -> messageHost?.show(event.message)
                is ToastEvent -> messageHost?.show(event.message)
            }
        }
    }
}
