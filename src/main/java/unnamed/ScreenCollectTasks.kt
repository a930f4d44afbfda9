package unnamed

import android.content.res.Resources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A screen view model's collections (its state into the screen, its events into the event target).
 * Moved out of StartupTaskCoroutine.kt, which held them beside bodies of other classes.
 */
suspend fun collectFlow(flow: Flow<*>, screenState: ScreenState, viewModel: ScreenViewModel) {
    flow.collect(StateCollector(2, screenState, viewModel))
}

suspend fun collectFlowWithResources(
    flow: Flow<*>,
    viewModel: ScreenViewModel,
    resources: Resources
) {
    flow.collect(StateCollector(3, viewModel, resources))
}

suspend fun collectEvents(scope: CoroutineScope, viewModel: ScreenViewModel, target: EventTarget) {
    viewModel.events.collect(EventCollector(scope, target, viewModel))
}
