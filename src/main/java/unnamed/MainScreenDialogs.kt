package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

// The main screen's dialogs. The first commit hands the main view model's check-in and registration reward states
// and calls to MainScreens.mainContent (UiContentLambda kind 3), whose body survives nowhere, and HomeScreenContent
// (out) draws them over the home screen; written from those callers.

/**
 * Over the main tabs: the main view model prepares the automatic check-in and the registration reward once the tabs
 * show; a pending registration reward shows first, then the check-in prompt.
 */
@Composable
internal fun MainScreenDialogs(main: LiveStateCoordinator, prompt: CheckInPrompt?, reward: RewardConversation?) {
    LaunchedEffect(main) {
        main.prepareAutoCheckIn()
        main.prepareRegistrationReward()
    }
    when {
        reward != null -> key(reward) { RegistrationRewardDialog(reward.popup) { main.dismissPendingRegistrationReward(reward) } }
        prompt != null -> key(prompt) { CheckInPromptDialog(main, prompt) }
    }
}

/** The check-in prompt: the check-in dialog (checkInRoute) on the panel the automatic check-in found claimable. */
@Composable
private fun CheckInPromptDialog(main: LiveStateCoordinator, prompt: CheckInPrompt) {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val checkIn = viewModel(key = "check-in-prompt") { app.taskCenterViewModelProvider.get() }
    LaunchedEffect(prompt) { main.onPendingCheckInPresented(prompt) }
    checkInRoute(onDismiss = { main.dismissPendingCheckIn(prompt) }, signInPanel = prompt.entry, onCheckedIn = checkIn::revealReward, viewModel = checkIn)
}

/** The registration reward's popup in its two steps (the reward, then the amount credited); [onDone] ends it. */
@Composable
private fun RegistrationRewardDialog(popup: TaskCompleteReward, onDone: () -> Unit) {
    var opened by remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDone) {
        Column(
            Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!opened) {
                Text(popup.firstTitle, style = MaterialTheme.typography.titleMedium)
                Text(popup.firstSubtitle, Modifier.padding(vertical = 12.dp))
                Button(onClick = { opened = true }) { Text(popup.firstButtonText) }
            } else {
                Text(popup.secondTitle, style = MaterialTheme.typography.titleMedium)
                Text(popup.secondAmountText, Modifier.padding(vertical = 12.dp), style = MaterialTheme.typography.headlineMedium)
                Text(popup.secondExplanation, Modifier.padding(bottom = 12.dp))
                Button(onClick = onDone) { Text(popup.secondButtonText) }
            }
        }
    }
}
