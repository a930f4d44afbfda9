package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

// The main screen (MainNavKey) and its home tab. The first commit's bodies of both survive nowhere:
// MainScreens.mainContent (UiContentLambda kind 3's call) and the home screen that StateScreenLambda
// case 1 hands HomeViewModel to (LengthUtils.Content) are defined nowhere. Written from their callers:
// the tabs are NavTabs' (their icons are shape placeholders, which painterResource cannot draw, so a
// tab shows its label), the home tab lists HomeViewModel's cards, the moments tab MomentsList (MomentsListEntry.kt).

/** The main screen: the selected tab's content over the tab bar; [tab] first (a tab link's), else the home tab. A key the moments tab opens (a moment, the create-moment screen) goes to [onOpen]. */
@Composable
fun MainTabs(tab: RouteNavKey = HomeNavKey, onOpen: (RouteNavKey) -> Unit = {}) {
    val tabs = (NavTabs.tabs as Map<*, *>).toList()
    var selected by rememberSaveable(tab) { mutableStateOf(tabs.indexOfFirst { it.first == tab }.coerceAtLeast(0)) }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            if (tabs[selected].first == ProfileNavKey) MyHomeTab(onOpen)
            if (tabs[selected].first == HomeNavKey) HomeList(viewModel())
            if (tabs[selected].first == MomentsNavKey) MomentsList(onOpen)
            if (tabs[selected].first == MessageNavKey) ChatList(onOpen)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceAround) {
            tabs.forEachIndexed { index, (_, tab) ->
                val item = tab as NavTabItem
                Text(stringResource(item.labelRes), Modifier.clickable { selected = index }.padding(12.dp))
            }
        }
    }
}

/** The home list: HomeViewModel's recommended users, one card each, in the view model's order. */
@Composable
fun HomeList(viewModel: HomeViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.matchesFlow.collectAsState()
    LazyColumn(modifier.fillMaxSize()) {
        items(state.cards, key = { it.userInfo.id }) { card ->
            Text(card.userInfo.nickname, Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}
