package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zalriren.lito.R

// The main screen (MainNavKey) and its home tab. The first commit's bodies of both survive nowhere:
// MainScreens.mainContent (UiContentLambda kind 3's call) and the home screen that StateScreenLambda
// case 1 hands HomeViewModel to (LengthUtils.Content) are defined nowhere. Written from their callers:
// the tabs are NavTabs' (their icons are shape placeholders, which painterResource cannot draw, so a
// tab shows its label), the home tab lists HomeViewModel's cards (a card opens its user's page) under the idle
// recommendation, the moments tab MomentsList (MomentsListEntry.kt).

/** The main screen: the selected tab's content over the tab bar; [tab] first (a tab link's), else the home tab. A key the moments tab opens (a moment, the create-moment screen) goes to [onOpen]. */
@Composable
fun MainTabs(tab: RouteNavKey = HomeNavKey, onOpen: (RouteNavKey) -> Unit = {}) {
    val tabs = (NavTabs.tabs as Map<*, *>).toList()
    var selected by rememberSaveable(tab) { mutableStateOf(tabs.indexOfFirst { it.first == tab }.coerceAtLeast(0)) }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            if (tabs[selected].first == ProfileNavKey) MyHomeTab(onOpen)
            if (tabs[selected].first == HomeNavKey) {
                HomeList(viewModel(), onOpen = onOpen)
                IdleRecommendation(viewModel(), onOpen)
            }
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

/** The home list: HomeViewModel's recommended users, one card each, in the view model's order; a card opens its user's page. */
@Composable
fun HomeList(viewModel: HomeViewModel, modifier: Modifier = Modifier, onOpen: (RouteNavKey) -> Unit = {}) {
    val state by viewModel.matchesFlow.collectAsState()
    LazyColumn(modifier.fillMaxSize()) {
        items(state.cards, key = { it.userInfo.id }) { card ->
            Text(card.userInfo.nickname, Modifier.fillMaxWidth().clickable { onOpen(card.userInfo.profileKey(card.isFollowed)) }.padding(16.dp))
        }
    }
}

/**
 * The home's idle recommendation (HomeScreenContent takes IdleRecommendViewModel): the tab reports the screen's state
 * (resumed and shown; the first commit's lifecycle listener, RegistryListener, is defined nowhere), and the recommended user
 * shows over the list once the idle delay has passed; a tap ends the idle wait and opens the user's page (CaseFunction
 * case 1), closing it only ends the wait (ImageCompressTask case 0).
 */
@Composable
fun IdleRecommendation(viewModel: IdleRecommendViewModel, onOpen: (RouteNavKey) -> Unit) {
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, viewModel) {
        val observer = LifecycleEventObserver { _, _ ->
            val shown = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            viewModel.onStateChanged(shown, shown, shown)
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer); viewModel.onStateChanged(false, false, false) }
    }
    val user = viewModel.uiState.collectAsState().value.user ?: return
    Dialog(onDismissRequest = viewModel::cancelIdle) {
        Column(Modifier.background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            AsyncImage(user.avatar, contentDescription = null, modifier = Modifier.size(96.dp).clip(CircleShape))
            Text(user.nickname, Modifier.clickable { viewModel.cancelIdle(); onOpen(user.profileKey()) }.padding(12.dp))
            Text(stringResource(R.string.common_close), Modifier.clickable(onClick = viewModel::cancelIdle).padding(8.dp))
        }
    }
}
