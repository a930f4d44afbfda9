package unnamed

import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalriren.lito.R

/** The relation list at [tab] (NavigationActions' RelationListRoute; the router classifies it as FOLLOW_FANS). */
data class RelationListRoute(val tab: RelationTab) : FollowFansRoute()

/**
 * The relation list (RelationListRoute), with ProfileViewModel2 on the graph's user repository: the three tabs
 * (StatsRow's labels), the shown tab's users, their next page as the end of the list shows, and the tab's empty
 * title (ComposeContentLambda2 case 6's im_following/followers/friends_title1). A user opens their page. Its first-commit
 * screen (FeedSectionLambda, FollowCardContent) is out.
 */
@Composable
internal fun RelationListEntry(controller: NavigationController, key: RelationListRoute) {
    BackHandler { controller.closeTop() }
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val viewModel = viewModel(key = "relations") { ProfileViewModel2(app.userInfoSourceProvider.get() as UserRepositoryImpl) }
    // A new visit starts from the key's tab with fresh lists; coming back from a user's page keeps the visit's lists.
    var opened by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        if (!opened) {
            viewModel.uiState.value = RelationListUiState()
            viewModel.selectTab(key.tab)
            opened = true
        }
    }
    val state by viewModel.uiState.collectAsState()
    val tabs = listOf(
        Triple(RelationTab.Following, R.string.me_main_text1, R.string.im_following_title1),
        Triple(RelationTab.Followers, R.string.me_main_text2, R.string.im_followers_title1),
        Triple(RelationTab.Friends, R.string.me_friends_title, R.string.im_friends_title1),
    )
    val chunk = when (state.selectedTab) {
        RelationTab.Following -> state.following
        RelationTab.Followers -> state.followers
        RelationTab.Friends -> state.friends
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth()) {
            tabs.forEach { (tab, label, _) ->
                Text(stringResource(label), Modifier.weight(1f).clickable { if (state.selectedTab != tab) viewModel.selectTab(tab) }.padding(16.dp))
            }
        }
        if (chunk.isLoaded && chunk.items.isEmpty()) Text(stringResource(tabs.first { it.first == state.selectedTab }.third), Modifier.padding(16.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(chunk.items, key = { it.mid }) { user ->
                Text(user.nickname, Modifier.fillMaxWidth().clickable { controller.navigate(UserInfoNavKey(user.mid, user, user.isFollowing)) }.padding(16.dp))
            }
            if (chunk.hasMore) item { LaunchedEffect(chunk.page) { viewModel.loadNextPage() } }
        }
    }
}
