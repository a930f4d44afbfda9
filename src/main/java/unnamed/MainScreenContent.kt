package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R

/**
 * The root's themed content (ComposeLambda case 2 builds it with what it collected): the router's
 * current back stack shown as navigation3 entries, the top one drawn, SplashNavKey first. Once the
 * session is known to be signed in, the splash gives way to the main screen; a signed-out user is
 * sent to login by the root's redirect, where the login screen shows. Keys whose screens are not in the
 * build show an empty entry. The entries get the app's message host and page tracker. Once signed in, the
 * low-balance recharge dialog shows over them, and over the main tabs the check-in prompt ([pairState]) and the
 * registration reward ([latestState]).
 * The activity (MainActivity) is only carried.
 */
internal class MainScreenContent(
    private val activity: ComponentActivity,
    private val loginState: State<*>,
    private val redirected: Boolean,
    private val currentKey: RouteNavKey,
    private val controller: NavigationController,
    private val uiState: State<*>,
    private val pairState: State<*>,
    private val latestState: State<*>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) = composer.callComposable { Content() }

    @Composable
    private fun Content() {
        val status = (uiState.value as AppUiState).loginStatus
        LaunchedEffect(currentKey, status) {
            if (currentKey == SplashNavKey && (status == LoginState.LoggedIn || status == LoginState.Guest)) {
                controller.replaceAll(MainNavKey)
            }
        }
        PendingLinkEffect(activity, controller, currentKey, status)
        val recharge: GlobalRechargeViewModel? = if (status == LoginState.LoggedIn) viewModel() else null
        val entries = rememberDecoratedNavEntries(
            controller.router.resolvePage(),
            listOf(rememberSaveableStateHolderNavEntryDecorator()),
            entryProvider(fallback = { key -> NavEntry(key) {} }) {
                entry<SplashNavKey> { Splash() }
                entry<UserInfoNavKey> { UserInfoEntry(activity, controller, it) }
                entry<LoginNavKey> { Login() }
                entry<RegisterNavKey> { Register(it) }
                entry<MainNavKey> { MainTabs(controller.selectedTab.value) { controller.navigate(it) } }
                entry<CheckInNavKey> { CheckIn() }
                entry<MomentDetailNavKey> { MomentDetailEntry(it) { key -> controller.navigate(key) } }
                entry<CreateMomentNavKey> { CreateMomentEntry { controller.closeTop() } }
                entry<MessageChatNavKey> { ChatPageEntry(it) { key -> controller.navigate(key) } }
                entry<RechargeNavKey> { RechargeScreenEntry() }
                entry<GiftPanelNavKey> {
                    GiftPanelEntry(it, onRecharge = { controller.navigate(RechargeNavKey) }, onClose = controller::closeTop, onInsufficientBalance = { recharge?.onInsufficientBalance() })
                }
                entry<CommandEvent> { WebPageEntry(it, controller) }
                entry<EditProfileLocationNavKey> { EditProfileEntry(controller) }
                entry<EditProfileNameNavKey> { EditProfileNameEntry(controller) }
                entry<EditProfileBioNavKey> { EditProfileBioEntry(controller) }
                entry<EditProfileAlbumNavKey> { EditProfileAlbumEntry(controller) }
                entry<MyInterestsNavKey> { MyInterestsEntry(controller) }
                entry<RelationListRoute> { RelationListEntry(controller, it) }
                entry<DeleteAccountNoticeNavKey> { DeleteAccountNoticeEntry(controller) }
                entry<DeleteAccountReasonNavKey> { DeleteAccountReasonEntry(controller, it) }
                entry<ReportFeedbackNavKey> { ReportFeedbackEntry(controller, it) }
                entry<SettingsNavKey> { SettingsEntry(controller) }
                entry<BlocklistNavKey> { BlocklistEntry(controller) }
                entry<ImMessagePriceNavKey> { MessagePriceEntry(controller) }
                entry<LanguageNavKey> { LanguageEntry(controller) }
                entry<AboutAppNavKey> { AboutEntry(controller) }
            },
        )
        CompositionLocalProvider(
            MessageHostLocal.LocalMessageHost provides MessageHost(activity),
            PageTracking.LocalPageTracker provides AnalyticsPageViewContext(
                (activity as? MainActivity)?.analyticsDispatcher ?: DefaultTracker,
            ),
        ) {
            entries.lastOrNull()?.Content()
            // Over the signed-in screens: the low-balance recharge dialog; over the main tabs, their dialogs.
            recharge?.let { ComposeScreens.RenderViewModelContent(it, currentComposer, 0) }
            if (status == LoginState.LoggedIn && currentKey == MainNavKey && activity is MainActivity) {
                MainScreenDialogs(activity.getMainViewModel(), pairState.value as CheckInPrompt?, latestState.value as RewardConversation?)
            }
        }
    }

    /**
     * The login screen, with SignInViewModel from the graph (the activity's view-model factory). A finished
     * sign-in opens the main screen, or the register flow at the step the account has reached; the three
     * links of the terms text open their pages.
     */
    @Composable
    private fun Login() {
        val viewModel: SignInViewModel = viewModel()
        val source = controller.state.previous()?.let { it::class.simpleName }.orEmpty()
        LoginScreenKt.LoginScreen(
            LoginNavigation(controller), { openPage("terms/") }, { openPage("privacy/") }, { openPage("community/") },
            Modifier, viewModel, source, currentComposer, 0,
        )
    }

    /**
     * The register screen at the step the account has reached, with FormViewModel from the graph: leaving its first
     * step goes back, a finished form opens the main screen, its messages are shown by the message host.
     */
    @Composable
    private fun Register(key: RegisterNavKey) {
        val messageHost = MessageHostLocal.LocalMessageHost.current
        RegisterScreenKt.ViewModelScreen(
            key.registerStatus, key.avatarUrl, key.nickName, Modifier, { _: Any? -> controller.router.resolvePage().let { if (it.size > 1) it.removeAt(it.size - 1) } },
            { _: Any? -> controller.replaceAll(MainNavKey) }, null, { message: Any? -> messageHost?.show(message as String) },
            RouteConstants.AVATAR_NICKNAME_UPLOAD.pageName, currentComposer, 0,
        )
    }

    /**
     * The check-in dialog (CheckInNavKey, lito://appSign) with TaskCenterViewModel from the graph; closing it
     * leaves the key (the main screen when it was the only one).
     */
    @Composable
    private fun CheckIn() {
        val app = (activity.application as ComponentOwner).component() as AppComponent
        val viewModel = viewModel { app.taskCenterViewModelProvider.get() }
        checkInRoute(onDismiss = {
            val stack = controller.router.resolvePage()
            if (stack.size > 1) stack.removeAt(stack.size - 1) else controller.replaceAll(MainNavKey)
        }, onCheckedIn = viewModel::revealReward, viewModel = viewModel)
    }

    private fun openPage(path: String) = controller.navigate(CommandEvent(DeepLinkValidator.siteUrl(path)))

    /** The start screen while the session is read: the app's logo. */
    @Composable
    private fun Splash() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(painterResource(R.mipmap.icon_logo_lito), contentDescription = stringResource(R.string.app_name))
        }
    }
}
