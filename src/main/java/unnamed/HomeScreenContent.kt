/*
 * Renders the home screen's overlays in one composable pass. It first picks the primary overlay
 * from contentState, but only while the screen is enabled, no loading panel or task reward is
 * showing, and canPreview accepts it. Each overlay type wires its callbacks to the sender, view
 * model and router with the shared timestamp. After the primary overlay it draws the optional
 * banner, the loading check-in panel, the task reward dialog and finally the view-model content.
 * An unexpected content type is reported and ends the pass early, so none of those later layers
 * are drawn.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key

class HomeScreenContent(
    val contentState: HomeContent?,
    val scope: MessageSender,
    val visibleState: MutableState<Boolean>,
    val timestamp: Long,
    val countState: MutableState<Long>,
    val context: Context,
    val viewModel: HomeViewModel,
    val router: IdleRecommendViewModel,
    val pendingState: MutableState<Completable?>,
    val pendingItem: Completable,
    val onItemClick: (Any) -> Unit,
    val onRetry: (Any) -> Unit,
    val items: List<Any>,
    val homeState: HomeState?,
    val dialogState: DialogState,
    val tipState: Navigator,
    val showRewards: Boolean,
    val canClaim: (Any) -> Boolean,
    val theme: ThemeConfig,
    val onDismiss: (Any) -> Unit,
    val onClaim: (Any) -> Unit,
    val onShare: (Any) -> Unit,
    val bannerState: BannerState,
    val taskReward: TaskReward?,
    val loadingState: MutableState<Boolean>,
    val enabled: Boolean,
    val canPreview: (Any) -> Boolean,
    val taskState: MutableState<Boolean>,
    val compact: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The content is only shown while no loading dialog or task reward covers it.
        val content = contentState?.takeIf {
            // A null contentState, or one rejected by any of these checks, becomes null and falls
            // to the branch that draws nothing.
            enabled && !loadingState.value && taskReward == null && canPreview(it)
        }
        when {
            content == CheckInLoading -> {
                val show = visibleState.value
                // The effect restarts whenever visibility flips and pushes the current value to
                // the sender.
                LaunchedEffect(scope, show) {
                    scope.syncCheckInVisibility(visibleState.value)
                }
                CommonUtils(
                    { scope.closeCheckInLoading(timestamp, context, countState) },
                    {
                        viewModel.openCheckIn(
                            content, scope, timestamp, router, pendingItem, pendingState, onItemClick, onRetry,
                        )
                    },
                    null,
                )
            }

            content == ItemsContent -> {
                // An empty list draws nothing, but the banner and later layers below still render.
                if (items.isNotEmpty()) {
                    // A missing home state counts as not loading.
                    val loading = homeState != null && homeState.isLoading
                    MediaUtils(
                        items,
                        loading,
                        {
                            viewModel.openRecommend(
                                content, scope, timestamp, router, pendingItem, pendingState, onItemClick, onRetry,
                            )
                        },
                        { viewModel.refreshRecommend(scope, content, timestamp, items) },
                        { item -> dialogState.show(item, scope, content, timestamp, tipState) },
                        null,
                        { scope.closeContent(timestamp, content) },
                    )
                }
            }

            // Empty content draws nothing and falls through to the banner and later layers.
            content == EmptyContent -> Unit

            content is RegistrationReward2 -> {
                val reward = content.reward
                // The reward is drawn only when it is visible, rewards are enabled and canClaim
                // accepts this reward.
                if (visibleState.value && showRewards && canClaim(reward)) {
                    // Keying on the reward gives each reward its own composition, so no remembered
                    // state carries over from a previous one.
                    key(reward) {
                        TaskRewardContent(
                            showType = reward.rewardInfo,
                            onShow = { scope.reportRewardShown(timestamp, reward); onRetry(reward) },
                            lifecycleListener = { result ->
                                scope.reportRewardAction(timestamp, reward, result)
                                onRetry(reward)
                                onDismiss(result)
                            },
                            theme = theme.rewardStyle,
                            onDismiss = { onClaim(reward) },
                            enabled = true,
                            type = RewardType.REGISTRATION_REWARD,
                            onClaim = { scope.closeRegistrationReward(timestamp, content) },
                        )
                    }
                }
            }

            content == CheckInContent -> {
                // The pending value counts only while taskState is true and pendingState holds the
                // very instance passed as pendingItem. Otherwise it is null and nothing is drawn.
                val pending = pendingState.value.takeIf { taskState.value && it === pendingItem }
                when (pending) {
                    is CheckInCompletable -> key(pending) {
                        checkInPanel(
                            {
                                scope.closeCheckIn(timestamp, pending)
                                // Cleared before onItemClick, so the panel is gone on the next
                                // recomposition.
                                pendingState.value = null
                                onItemClick(pending)
                            },
                            checkInState = pending.checkInState,
                            onShowNoobGuide = { onDismiss(it) },
                            onShowFreeGiftsReminder = { onShare(pending) },
                        )
                    }

                    null -> Unit

                    else -> {
                        // Any other pending type also returns here, skipping the banner, loading
                        // panel, task reward and view-model content.
                        ErrorLogger.reportUnexpected()
                        return
                    }
                }
            }

            // Idle or filtered-out content draws nothing and continues to the shared layers.
            content is IdleContent || content == null -> Unit

            else -> {
                ErrorLogger.reportUnexpected()
                return
            }
        }
        // A banner is shown only while its visible flag is set.
        val connectionState = bannerState.banner?.takeIf { bannerState.visible }
        if (connectionState != null) {
            ContextUtils(
                connectionState,
                { router.closeBanner(scope, timestamp) },
                { action -> tipState.navigate(action, router, scope, timestamp) },
                null,
                compact,
            )
        }
        if (loadingState.value && taskState.value && taskReward == null) {
            checkInPanel(
                { loadingState.value = false },
                onShowNoobGuide = { onDismiss(it) },
            )
        }
        if (taskReward != null) {
            // Keyed by id, so a new task reward gets fresh composition state.
            key(taskReward.id) {
                val notice = taskReward.notice
                TaskRewardContent(
                    showType = notice.rewardInfo,
                    onShow = { scope.onTaskRewardShown(taskReward) },
                    lifecycleListener = { result ->
                        scope.onTaskRewardAction(taskReward, result)
                        onDismiss(result)
                    },
                    theme = theme.rewardStyle,
                    type = RewardType.TASK_REWARD,
                    onClaim = { scope.dismissTaskReward(taskReward) },
                )
            }
        }
        // Reached on every pass except the two early returns above.
        RenderViewModelContent(null)
    }
}
