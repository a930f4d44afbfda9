package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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

// The moments tab (MomentsNavKey). The first commit's screen, AppHelpers.MomentsScreen (out), pages
// each category through a pager; its loaders (CategoryChangeEffect, FeedLoader's pages, MomentsScreenContent) are
// defined nowhere, and its view model names another shape (uiState of MomentsUiState, scrollPositions). Written from it:
// the recommended category's first page, kept in MomentsViewModel's lists (activityGroups), one row per moment (author
// and text); a tap opens the moment's detail with what the row shows; no moment shows moment_feed_text8, as its empty
// list does (ScreenContentLambda case 26). The plus above the list opens the create-moment screen (CreateMomentNavKey).

/** Loads the first page of category's moments into its list; a failure is sent as an ErrorEvent. */
internal fun MomentsViewModel.loadMoments(category: MomentCategory) {
    viewModelScope.launch {
        api.loadPage(category, 1, MOMENTS_PAGE_SIZE)
            .onSuccess { page -> state.update { it.copy(activityGroups = it.activityGroups + (category to MomentFeedState(page.items))) } }
            .onFailure { errorChannel.send(ErrorEvent(it.message.orEmpty())) }
    }
}

private const val MOMENTS_PAGE_SIZE = 20

/** The moments tab: the recommended moments, newest first as the server lists them; a tap opens one, the plus the create-moment screen. */
@Composable
fun MomentsList(onOpen: (RouteNavKey) -> Unit, modifier: Modifier = Modifier) {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val viewModel = viewModel(key = "moments") { app.momentsViewModelProvider.get() }
    LaunchedEffect(viewModel) { viewModel.loadMoments(MomentCategory.Recommend) }
    TrackScreen(DeepLinkValidator.feedDestination(MomentCategory.Recommend), null)
    MomentEvents(viewModel)
    val state by viewModel.state.collectAsState()
    val moments = state.activityGroups.getValue(MomentCategory.Recommend).activities
    Column(modifier.fillMaxSize()) {
        Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.align(Alignment.End).clickable { onOpen(CreateMomentNavKey.INSTANCE) }.padding(12.dp))
        if (moments.isEmpty()) {
            Text(stringResource(R.string.moment_feed_text8), Modifier.fillMaxWidth().padding(20.dp))
        } else LazyColumn(Modifier.fillMaxSize()) {
            items(moments, key = { it.momentId }) { moment ->
                val key = MomentDetailNavKey(
                    momentId = moment.momentId, userId = moment.userInfo.id, nickname = moment.userInfo.nickname,
                    avatarUrl = moment.userInfo.avatar, content = moment.content?.body.orEmpty(),
                )
                Column(Modifier.fillMaxWidth().clickable { onOpen(key) }.padding(16.dp)) {
                    Text(moment.userInfo.nickname, Modifier.clickable { onOpen(moment.userInfo.profileKey()) })
                    Text(moment.content?.body.orEmpty(), Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}
