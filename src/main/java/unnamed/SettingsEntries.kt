package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalriren.lito.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The entries of the delete-account, report/feedback, settings and blocklist keys. The first commit's
// screens stand in mixed files still out (the delete-account reason sheet TypefaceCreator.ShowDeactivateDialog and
// its notice AppUtils3.DeactivateDialog, the feedback page CommonUtilsKt.FeedbackWebPage, the settings body
// SettingsScreenKt's PrivacySettingsBody, the blocklist rows ListItemContent2 tag 0); their view models' bodies
// survive nowhere. Written from those files and their callers, calling the first commit's repositories.

/** The root's navigator as the screens' ActionCallback (ReportAction, NavigationActions): a report opens ReportFeedbackNavKey. */
internal class RootActionCallback(private val controller: NavigationController) : ActionCallback {
    override fun navigate(key: RouteNavKey, entry: AnalyticsPageEntry?) = controller.navigate(key)
    override fun goBack() = controller.closeTop()
    override fun report(userId: Long, type: ReportType) = controller.navigate(ReportFeedbackNavKey(userId, type))
}

/** The other-user page's report event: ProfileMenuActionSelected emits it once the Report option has closed the sheet. */
object ShowReportEvent

// ---- delete account ----

/**
 * The delete-account view model (TypefaceCreator.ShowDeactivateDialog and AppUtils3.DeactivateDialog take it); its
 * state is the first commit's DeleteAccountReasonUiState (the dialog reads it as DeactivateUiState: reason =
 * selectedReason, showDeleteConfirm = showWarning, deletionSubmitted = showSubmittedDialog, retryMessage/retryAt =
 * retryLaterMessage/retryLaterCooldownEndAtMs). The request goes through AuthRepository.cancelAccount, with the reason
 * page's session id as its idempotency key, so a second try of the same visit is the same request.
 */
class DeactivateViewModel(
    private val auth: AuthRepository,
    private val session: SessionStateManager,
    private val appId: String,
) : ViewModel() {
    private val state = MutableStateFlow(
        DeleteAccountReasonUiState(DeleteAccountReason.entries.map { it.name }, null, false, false, null, null, false, null,
            session.getUserIdIfLoggedIn() != null),
    )
    val uiState: StateFlow<DeleteAccountReasonUiState> = state.asStateFlow()

    fun onReasonSelected(reason: DeleteAccountReason) = state.update { it.copy(selectedReason = reason) }

    fun onReasonDetailChanged(text: String) = state.update { it.copy(reasonDetail = text) }

    /** The sheet's submit asks first (deactivate_result_text2), only when the state allows a request. */
    fun onSubmit() = state.update { if (it.isSubmittable) it.copy(showWarning = true) else it }

    fun onDialogDismissed() = state.update { it.copy(showWarning = false) }

    fun onConfirmDelete(idempotencyKey: String) {
        val current = state.value
        val reason = current.selectedReason ?: return
        if (current.isDeleting) return
        state.update { it.copy(showWarning = false, isDeleting = true) }
        viewModelScope.launch {
            val request = CancelAccountRequest("", reason, current.reasonDetail?.takeIf { it.isNotBlank() }, idempotencyKey)
            auth.cancelAccount(request, appId, idempotencyKey)
                .onSuccess { state.update { it.copy(isDeleting = false, showSubmittedDialog = true) } }
                .onFailure { error ->
                    val disabled = error as? AccountForeverDisabledError
                    state.update {
                        it.copy(
                            isDeleting = false,
                            retryLaterMessage = disabled?.backendMessage ?: error.message.orEmpty(),
                            retryLaterCooldownEndAtMs = disabled?.reapplyAllowedAtMilliseconds,
                        )
                    }
                }
        }
    }

    fun onRetryLaterDialogDismissed() = state.update { it.copy(retryLaterMessage = null, retryLaterCooldownEndAtMs = null) }

    /** The submitted dialog's confirm: the server has ended the session; the app's ends too, and the root goes to login. */
    fun onSubmittedConfirmed() {
        state.update { it.copy(showSubmittedDialog = false) }
        session.clearSession()
    }
}

/**
 * The notice before deleting (DeleteAccountNoticeNavKey; AppUtils3.DeactivateDialog: the intro text, a deactivate
 * button that asks first through its confirmed flag, and cancel). Deactivate opens the reason page.
 */
@Composable
internal fun DeleteAccountNoticeEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    var confirmed by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        Text(stringResource(R.string.deactivate_intro_text2), fontSize = 15.sp)
        Row(Modifier.clickable { confirmed = !confirmed }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = confirmed, onClick = { confirmed = !confirmed })
            Text(stringResource(R.string.deactivate_confirm_button1))
        }
        Button(onClick = { controller.navigate(DeleteAccountReasonNavKey()) }, enabled = confirmed, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.deactivate_intro_button3))
        }
        TextButton(onClick = { controller.closeTop() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.deactivate_intro_button2)) }
    }
}

/**
 * The reason page (DeleteAccountReasonNavKey; TypefaceCreator.ShowDeactivateDialog): the reasons, Other's own words,
 * submit; then the delete confirmation, the submitted notice (its confirm ends the session) or the retry-later notice
 * (the date the server allows again, else its message, else deactivate_result_retry_later_message).
 */
@Composable
internal fun DeleteAccountReasonEntry(controller: NavigationController, key: DeleteAccountReasonNavKey) {
    BackHandler { controller.closeTop() }
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val viewModel = viewModel(key = "deactivate") {
        DeactivateViewModel(app.authRepositoryProvider.get(), app.sessionStateManagerProvider.get(), app.networkConfigProvider.get().appId)
    }
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        Text(stringResource(R.string.deactivate_reason_text1), fontSize = 17.sp)
        DeleteAccountReason.entries.forEach { reason ->
            Row(Modifier.fillMaxWidth().clickable { viewModel.onReasonSelected(reason) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = state.selectedReason == reason, onClick = { viewModel.onReasonSelected(reason) })
                Text(stringResource(R.string.deactivate_reason_other))
            }
        }
        if (state.selectedReason == DeleteAccountReason.Other) {
            OutlinedTextField(state.reasonDetail.orEmpty(), viewModel::onReasonDetailChanged, Modifier.fillMaxWidth())
        }
        Button(onClick = viewModel::onSubmit, enabled = state.isSubmittable, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.deactivate_intro_button3))
        }
        TextButton(onClick = { controller.closeTop() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.deactivate_intro_button2)) }
    }
    if (state.showWarning) {
        ConfirmDialog(
            stringResource(R.string.deactivate_result_text3), stringResource(R.string.deactivate_result_text2),
            stringResource(R.string.common_cancel), stringResource(R.string.deactivate_result_text1),
            viewModel::onDialogDismissed, { viewModel.onConfirmDelete(key.sessionId) },
        )
    }
    if (state.showSubmittedDialog) {
        NoticeDialog(stringResource(R.string.deletion_submitted_text1), stringResource(R.string.deletion_submitted_text2),
            stringResource(R.string.register_bio_button1), viewModel::onSubmittedConfirmed)
    }
    val retry = state.retryLaterMessage
    if (retry != null) {
        val locale = LocalContext.current.resources.configuration.locales.get(0)
        val date = state.retryLaterCooldownEndAtMs?.takeIf { it > 0 }?.let { Date(it) }
        val message = if (date != null) {
            stringResource(R.string.deletion_retry_text2, SimpleDateFormat("MM", locale).format(date),
                SimpleDateFormat("dd", locale).format(date), SimpleDateFormat("HH:mm", locale).format(date))
        } else retry.ifBlank { stringResource(R.string.deactivate_result_retry_later_message) }
        NoticeDialog(stringResource(R.string.deactivate_result_notice_title), message, stringResource(R.string.register_bio_button1),
            viewModel::onRetryLaterDialogDismissed)
    }
}

/** A notice with one button (UiBuilders.alertDialog as the reason page calls it with no dismiss button). */
@Composable
internal fun NoticeDialog(title: String, message: String, button: String, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onConfirm) {
        androidx.compose.material3.Surface(shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)) {
            Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, fontSize = 16.sp)
                Text(message, fontSize = 13.sp)
                TextButton(onClick = onConfirm) { Text(button) }
            }
        }
    }
}

// ---- report and feedback ----

/**
 * The report/feedback page (ReportFeedbackNavKey). The first commit's page is a web page (CommonUtilsKt.FeedbackWebPage:
 * feedback/index.html with page = "report" or "feedback", from, and targetId in Report mode), whose own script sends;
 * the web page screen is not in the build. Written here: the same fields and the user's words, sent through the app's
 * ReportApi (its one free-form call, report/heartbeat: a choice made here). Empty words are not sent.
 */
@Composable
internal fun ReportFeedbackEntry(controller: NavigationController, key: ReportFeedbackNavKey) {
    BackHandler { controller.closeTop() }
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val messageHost = MessageHostLocal.LocalMessageHost.current
    val scope = rememberCoroutineScope()
    var text by rememberSaveable { mutableStateOf("") }
    var sending by rememberSaveable { mutableStateOf(false) }
    val sent = stringResource(R.string.report_sent)
    val failed = stringResource(R.string.common_submit_failed)
    val page = if (key.launchType == ReportType.Report) "report" else "feedback"
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        Text(stringResource(if (key.launchType == ReportType.Report) R.string.report_title else R.string.me_main_button1), fontSize = 17.sp)
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().padding(vertical = 12.dp), placeholder = { Text(stringResource(R.string.report_hint)) })
        Button(
            onClick = {
                sending = true
                scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                    val fields = buildMap {
                        put("page", page); put("from", key.from); put("content", text.trim())
                        if (key.launchType == ReportType.Report) put("targetId", key.userId.toString())
                    }
                    val handler = app.sessionRequestHandlerProvider.get()
                    val api = handler.transport.get(ReportApi::class.java)
                    handler.call { api.reportHeartbeat(fields) }
                        .onSuccess { messageHost?.show(sent); controller.closeTop() }
                        .onFailure { messageHost?.show(it.message?.takeIf { m -> m.isNotBlank() } ?: failed) }
                    sending = false
                }
            },
            enabled = text.isNotBlank() && !sending, modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.report_send)) }
    }
}

// ---- the Profile tab's menu and settings ----

/** The Profile tab's menu (ProfileComposablesKt.MenuItems, whose caller survives nowhere): language, feedback, settings. */
@Composable
internal fun ProfileMenu(onOpen: (RouteNavKey) -> Unit) {
    MenuItems(
        arrayListOf(MenuEntry("language", "", null), MenuEntry("feedback", "", null), MenuEntry("settings", "", null)),
        null, false, {},
        onLanguage = { onOpen(LanguageNavKey) },
        onFeedback = { onOpen(ReportFeedbackNavKey(0L, ReportType.Feedback)) },
        onSettings = { onOpen(SettingsNavKey) },
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * The settings page (SettingsNavKey; SettingsScreenKt.PrivacySettingsContent, whose body PrivacySettingsBody survives
 * nowhere): one row each for the message price (only while the first commit's StateViewModel3 has the business
 * config's enabled price entry), the blocked users, the language, the account deletion and About, each opening its
 * key, and log out, which asks first with PrivacySettingsContent's dialog (me_setting_text4/5, me_setting_button5).
 */
@Composable
internal fun SettingsEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val settings = viewModel(key = "settings") { StateViewModel3(app.authRepositoryProvider.get()) }
    val state by settings.state.collectAsState()
    var confirmLogout by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.me_setting_button1), Modifier.padding(16.dp), fontSize = 17.sp)
        if (state.messagePriceEntry != null) SettingsRow(stringResource(R.string.me_setting_price)) { controller.navigate(ImMessagePriceNavKey) }
        SettingsRow(stringResource(R.string.me_blocklist_button1)) { controller.navigate(BlocklistNavKey()) }
        SettingsRow(stringResource(R.string.me_main_button2)) { controller.navigate(LanguageNavKey) }
        SettingsRow(stringResource(R.string.deactivate_intro_button3)) { controller.navigate(DeleteAccountNoticeNavKey()) }
        SettingsRow(stringResource(R.string.me_about_text1)) { controller.navigate(AboutAppNavKey) }
        SettingsRow(stringResource(R.string.me_setting_button5)) { confirmLogout = true }
    }
    if (confirmLogout) {
        ConfirmDialog(
            stringResource(R.string.me_setting_text4), stringResource(R.string.me_setting_text5), stringResource(R.string.common_cancel),
            stringResource(R.string.me_setting_button5), { confirmLogout = false }, { confirmLogout = false; settings.logout() },
        )
    }
}

/**
 * The log-out confirm (PrivacySettingsContent's ViewModelStateAction 13, defined nowhere, on the view model that holds
 * AuthRepository): AuthRepository.logout ends the server's session and clears the app's; the root then shows login.
 */
internal fun StateViewModel3.logout() {
    viewModelScope.launch { builder.logout {} }
}

/**
 * The About page (AboutAppNavKey), as ComposeLambda2 kind 0 draws it (out: its AccountRow and click handlers are
 * defined nowhere): the logo, the app's version, a card whose four rows open their pages (NavigationAction 0-3: terms,
 * privacy, child safety, community) and the contact row, whose action (ExclusiveClickHandler 0) survives nowhere.
 */
@Composable
internal fun AboutEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val open: (Any?) -> Unit = { controller.navigate(CommandEvent(it as String)) }
    val rows = listOf(
        R.drawable.icon_service to R.string.common_platform_rules, R.drawable.icon_policy to R.string.common_privacy,
        R.drawable.icon_child to R.string.me_about_button1, R.drawable.icon_community to R.string.common_community_rules,
    )
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.me_about_text1), Modifier.fillMaxWidth().padding(vertical = 16.dp), fontSize = 17.sp)
        Image(painterResource(R.mipmap.icon_logo_lito), "Lito logo", Modifier.padding(top = 10.dp).size(84.dp))
        Text("version: ${ViewModelHelpers.getAppVersion().orEmpty()}", Modifier.padding(top = 24.dp), fontSize = 13.sp)
        Column(Modifier.fillMaxWidth().padding(top = 24.dp).background(Color.White, defaultCornerRadius)) {
            rows.forEachIndexed { index, (icon, label) ->
                MenuRow(stringResource(label), { Image(painterResource(icon), null) }) { NavigationAction(index, open).invoke() }
            }
        }
        Column(Modifier.fillMaxWidth().padding(top = 16.dp).background(Color.White, defaultCornerRadius)) {
            MenuRow(stringResource(R.string.me_about_button2), { Image(painterResource(R.drawable.icon_about_contact), null) }) {}
        }
    }
}

@Composable
private fun SettingsRow(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp), fontSize = 15.sp)
}

/**
 * The message price page (ImMessagePriceNavKey): the prices the account may choose from (ImMessagePriceUiState.options,
 * fetched from the server), the one PriceRequester.fetchPrice answers selected; a tap sets that price through
 * PriceRequester.updatePrice (ImMessagePriceUpdateRequest, as TaskContinuation 21 sends the picker's option) and selects
 * it, or shows the server's message. The first commit's page (StateViewModel2, the picker) stays out.
 */
@Composable
internal fun MessagePriceEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val prices = androidx.compose.runtime.remember { PriceRequester(app.sessionRequestHandlerProvider.get()) }
    var price by androidx.compose.runtime.remember { mutableStateOf<Result<ImMessagePrice>?>(null) }
    var options by androidx.compose.runtime.remember { mutableStateOf(emptyList<ImMessagePrice>()) }
    androidx.compose.runtime.LaunchedEffect(Unit) {
        price = prices.fetchPrice()
        options = prices.scope.call { prices.priceService.fetchPriceOptions() }.getOrNull().orEmpty()
    }
    val messageHost = MessageHostLocal.LocalMessageHost.current
    val scope = rememberCoroutineScope()
    val failed = stringResource(R.string.common_submit_failed)
    val current = price?.getOrNull()
    val rows = if (current != null && options.none { it.priceId == current.priceId }) listOf(current) + options else options
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.me_setting_price), fontSize = 17.sp)
        if (price?.isFailure == true) Text(stringResource(R.string.common_load_failed), Modifier.padding(top = 12.dp))
        rows.forEach { option ->
            val selected = option.priceId == current?.priceId
            Row(
                Modifier.fillMaxWidth().selectable(selected) {
                    scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        prices.updatePrice(ImMessagePriceUpdateRequest(option.amount, option.assetType, false, option.priceId), false)
                            .onSuccess { price = Result.success(it.price ?: option) }
                            .onFailure { messageHost?.show(it.message?.takeIf { m -> m.isNotBlank() } ?: failed) }
                    }
                }.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("${option.amount} ${option.assetType}", Modifier.weight(1f))
                RadioButton(selected = selected, onClick = null)
            }
        }
    }
}

/**
 * Keeps [locale] as the app's language: the DataStore key that DeviceLocaleRepository reads (language_tag), so its
 * locale flow (the device info, the web bridge) gives the choice. The first commit's setter survives nowhere.
 */
suspend fun android.content.Context.chooseLocale(locale: AppLocale) {
    dataStore.edit { it[androidx.datastore.preferences.core.stringPreferencesKey("language_tag")] = locale.tag }
}

/**
 * The language page (LanguageNavKey): DeviceLocaleRepository's locales, one row each (TypefaceCreator.ShowLanguageOption:
 * the label, then the selected mark; the label is the locale's own display name); a tap keeps the choice.
 */
@Composable
internal fun LanguageEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val context = LocalContext.current.applicationContext
    val repository = androidx.compose.runtime.remember { DeviceLocaleRepository(context) }
    val selected by repository.getLocaleFlow().collectAsState(null)
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.me_main_button2), Modifier.padding(16.dp), fontSize = 17.sp)
        repository.getLocales().forEach { locale ->
            val label = Locale.forLanguageTag(locale.tag).let { it.getDisplayName(it) }
            Row(
                Modifier.fillMaxWidth().clickable { scope.launch(kotlinx.coroutines.Dispatchers.Main) { context.chooseLocale(locale) } }.padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(label, Modifier.weight(1f))
                RadioButton(selected = selected == locale, onClick = { scope.launch(kotlinx.coroutines.Dispatchers.Main) { context.chooseLocale(locale) } })
            }
        }
    }
}

// ---- blocklist ----

/** The blocked users' page key (RouteSerializerFactory names it; a BlacklistRoute for the router's page type); [sessionId] tells one visit from another. */
data class BlocklistNavKey(val sessionId: String = generateSessionId()) : BlacklistRoute()

/**
 * The blocked users (BlocklistNavKey): UserCardsViewModel's rows, each with Unblock. Unblock follows SuspendDispatchLambda
 * case 11 (the view model's unblock, whose fields the first commit's UserCardsViewModel keeps private): the repository's
 * unblock, then the row leaves the list (a reload) and me_blocklist_toast1 shows; a failure shows its message.
 */
@Composable
internal fun BlocklistEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val repository = app.userInfoSourceProvider.get()
    val viewModel = viewModel(key = "blocklist") { UserCardsViewModel(repository) }
    val state by viewModel.uiState.collectAsState()
    val messageHost = MessageHostLocal.LocalMessageHost.current
    val scope = rememberCoroutineScope()
    val unblocked = stringResource(R.string.me_blocklist_toast1)
    val failed = stringResource(R.string.me_blocklist_toast2)
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.me_blocklist_button1), Modifier.padding(16.dp), fontSize = 17.sp)
        if (state.isLoaded && state.blockedUsers.isEmpty()) Text(stringResource(R.string.common_no_content), Modifier.padding(16.dp))
        state.blockedUsers.forEach { user ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(user.nickname, Modifier.weight(1f))
                TextButton(onClick = {
                    scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        repository.unblockUser(user.userId)
                            .onSuccess { viewModel.refresh(reset = true); messageHost?.show(unblocked) }
                            .onFailure { messageHost?.show(it.message ?: failed) }
                    }
                }) { Text(stringResource(R.string.im_block_button1)) }
            }
        }
    }
}
