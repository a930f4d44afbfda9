package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.filterIsInstance
import com.zalriren.lito.R

// The gift panel's entry (GiftPanelNavKey). The first commit's panel, GiftPanelComposables.GiftPanel (out, ~120
// names of R8 compose internals and lost lambdas: GiftGridItems, GiftPanelLambdas, BlockScope4, SuspendLambda2 case 3),
// binds GiftPanelViewModel's state, selectTab, selectGift, sendSelectedGift and reload, and its recharge pill to a
// callback. Written from it: the tab titles, the open tab's gifts in a four-column grid (a catalog gift carries only its
// id here), the coin balance (the app's balance store, refreshed through RemoteRechargeRepository on open), the
// recharge label and the Send button; its load error with a retry. The panel's events are shown by
// ResourceTextBinder.GiftResultCollector: a sent gift shows send_gift_success, a failure its message. The
// catalog request (BlockScope4's load, lost) is the key's scene as the box and connect type 1 (one-to-one): a choice.

/**
 * The gift panel for the key's first recipient, with GiftPanelViewModel from the graph (one per panel session); back calls
 * onClose, a send refused for want of coins onInsufficientBalance.
 */
@Composable
internal fun GiftPanelEntry(
    key: GiftPanelNavKey,
    onRecharge: () -> Unit,
    viewModel: GiftPanelViewModel = giftPanelViewModel(key),
    onClose: () -> Unit = {},
    onInsufficientBalance: () -> Unit = {},
) {
    // Back closes the panel (a sheet over the page it was opened from).
    BackHandler(onBack = onClose)
    val messageHost = MessageHostLocal.LocalMessageHost.current
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.recipient = key.recipients.firstOrNull()
        viewModel.selectedKey = key.initialGiftId
        viewModel.pendingRequest = GiftRequest(GiftBoxContent(key.scene.name), GiftConnectType(1))
        viewModel.reload()
    }
    LaunchedEffect(viewModel) {
        // The panel's send outcomes through the first commit's ResourceTextBinder.GiftResultCollector (both
        // messages to the screen's message host); a sent gift's finish closes the panel, so that the page under it
        // plays the gift.
        val show = EventHandler { messageHost?.show(it) }
        viewModel.eventFlow.filterIsInstance<GiftResult>()
            .collect(ResourceTextBinder.GiftResultCollector({}, show, context.resources, onClose, show))
    }
    LaunchedEffect(viewModel) { viewModel.eventFlow.filterIsInstance<InsufficientBalance>().collect { onInsufficientBalance() } }
    val state by viewModel.stateView.collectAsState()
    val stored by VersionedStateStore.filterFlow.collectAsState()
    val balance = currentCoinBalance(stored) ?: state.coinBalance
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        key.recipients.firstOrNull()?.let { Text(it.name, style = MaterialTheme.typography.titleMedium) }
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            state.categories.forEachIndexed { index, tab ->
                Text(
                    tab.name,
                    Modifier.clickable { viewModel.selectTab(index) }.padding(end = 16.dp),
                    fontWeight = if (index == state.selectedTabIndex) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        val gifts = state.categories.getOrNull(state.selectedTabIndex)?.gifts.orEmpty()
        when {
            state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            state.loadError != null && gifts.isEmpty() -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.gift_panel_load_failed))
                TextButton(onClick = viewModel::reload) { Text(stringResource(R.string.common_retry)) }
            }
            else -> LazyVerticalGrid(GridCells.Fixed(4), Modifier.weight(1f).fillMaxWidth()) {
                items(gifts, key = { it.id }) { gift ->
                    val selected = gift.id == state.selectedGiftId
                    Text(
                        gift.id,
                        Modifier.clickable { viewModel.selectGift(gift.id) }
                            .then(if (selected) Modifier.background(MaterialTheme.colorScheme.primaryContainer) else Modifier)
                            .padding(12.dp),
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("${stringResource(R.string.gift_panel_coin)} ${balance.orEmpty()}", Modifier.weight(1f))
            TextButton(onClick = onRecharge) { Text(stringResource(R.string.recharge)) }
            Button(onClick = viewModel::sendSelectedGift, enabled = !state.isSending && state.selectedGiftId != null) {
                Text(stringResource(R.string.gift_panel_send))
            }
        }
    }
}

/** GiftPanelViewModel from the graph, one per panel session; the panel's open refreshes the coin wallet into the balance store. */
@Composable
private fun giftPanelViewModel(key: GiftPanelNavKey): GiftPanelViewModel {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    LaunchedEffect(key.sessionId) { app.rechargeRepositoryProvider.get().refreshWallet() }
    return viewModel(key = "gift-panel-${key.sessionId}") { app.giftPanelViewModelProvider.get() }
}
