package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zalriren.lito.R
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import retrofit2.http.Body
import retrofit2.http.POST

// The other-user profile page (ProfileScreenKt) joined to the app: the names that file calls and no
// file defines, written from its calls. The palette survives nowhere: readable placeholder colours.

val PrimaryText = Color(0xFF1A1A1A)
val NormalText = Color(0xFF8C8C8C)
val DarkText = Color(0xFF111111)
val DividerColor = Color(0xFFEEEEEE)
val ButtonBackground = Color(0xFFF2EDFF)

/** The page's toaster: the root's message host. */
typealias ToastController = MessageHost

val LocalToastController: ProvidableCompositionLocal<MessageHost?> get() = MessageHostLocal.LocalMessageHost

/** The page's analytics: the root's page tracker. */
val LocalAnalytics: ProvidableCompositionLocal<AnalyticsPageViewContext> get() = PageTracking.LocalPageTracker

/** The app language's locale (the nickname's language is picked by it). */
val LocalAppLocale: ProvidableCompositionLocal<Locale> = staticCompositionLocalOf { Locale.getDefault() }

/** Pages by analytics name: RouteConstants. */
typealias AnalyticsPage = RouteConstants

/** The page_view of [page] (PageTracking.trackPage). */
@Composable
fun AnalyticsPageView(page: AnalyticsPage, source: String?) = PageTracking.trackPage(page, source, currentComposer, 0, 0)

/** Copies [text] to the clipboard and shows [message]. */
fun MessageHost?.copyText(text: String, message: String) {
    val context = ResourceStrings.context
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
    this?.show(message)
}

/** A section's title with its top and bottom space. */
@Composable
fun SectionTitle(text: String, top: Dp = 16.dp, bottom: Dp = 8.dp) {
    Text(
        text = text,
        modifier = Modifier.padding(top = top, bottom = bottom),
        color = DarkText,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** The greet button's label: chat once greeted or followed both ways, else say hi. */
@Composable
fun GreetButtonContent(hasGreeted: Boolean, isFollowing: Boolean, followsMe: Boolean) {
    val chat = hasGreeted || (isFollowing && followsMe)
    Text(stringResource(if (chat) R.string.profile_greet_chat else R.string.profile_greet_hi), color = Color.White)
}

/** The number of interests the viewer shares with the user. */
@Composable
fun CommonInterestBadge(count: Int) {
    Box(Modifier.size(18.dp).background(ColorPrimary, CircleShape), contentAlignment = Alignment.Center) {
        Text(count.toString(), color = Color.White, fontSize = 10.sp)
    }
}

/** The interests as tags, the shared ones first and marked; at most [maxLines] lines. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InterestTags(common: List<String>, all: List<String>, modifier: Modifier, maxLines: Int) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxLines = maxLines,
    ) {
        (common + all.filter { it !in common }).forEach { name ->
            val shared = name in common
            Text(
                text = name,
                modifier = Modifier
                    .background(if (shared) ButtonBackground else DividerColor, RoundedCornerShape(14.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (shared) ColorPrimary else PrimaryText,
                fontSize = 12.sp,
            )
        }
    }
}

/** A dialog with a title, an optional message and two buttons; [widthFraction] of the screen wide. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String?,
    leftText: String,
    rightText: String,
    onLeft: () -> Unit,
    onRight: () -> Unit,
    widthFraction: Float = 0.8f,
) {
    Dialog(onDismissRequest = {}) {
        Surface(Modifier.fillMaxWidth(widthFraction), shape = RoundedCornerShape(16.dp), color = Color.White) {
            Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(title, color = DarkText, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
                if (message != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(message, color = NormalText, fontSize = 13.sp, textAlign = TextAlign.Center)
                }
                Spacer(Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    TextButton(onClick = onLeft) { Text(leftText, color = NormalText) }
                    TextButton(onClick = onRight) { Text(rightText, color = ColorPrimary) }
                }
            }
        }
    }
}

/** The block confirmation for [nickname]. */
@Composable
fun BlockConfirmDialog(nickname: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialog(
        stringResource(R.string.im_block_text1, nickname), null,
        stringResource(R.string.common_cancel), stringResource(R.string.im_chat_button2),
        onDismiss, onConfirm,
    )
}

/** The action sheet: one row per item; a row selects its item. */
@Composable
fun ActionSheet(items: List<ActionMenuItem>, onDismiss: () -> Unit, onSelect: (ActionMenuItem) -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = Color.White) {
            Column {
                items.forEachIndexed { index, item ->
                    if (index > 0) HorizontalDivider(color = DividerColor)
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(horizontal = 20.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(painterResource(item.icon), contentDescription = null, Modifier.size(20.dp), tint = Color.Unspecified)
                        Spacer(Modifier.width(12.dp))
                        Text(stringResource(item.label), color = PrimaryText, fontSize = 15.sp)
                    }
                }
                HorizontalDivider(color = DividerColor)
                Text(
                    stringResource(R.string.common_cancel),
                    Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(16.dp),
                    color = NormalText, textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/** A moment's menu: delete it, or close. */
@Composable
fun MomentOptionsSheet(onDismiss: () -> Unit, onDelete: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = Color.White) {
            Column {
                Text(stringResource(R.string.moment_delete_confirm_title), Modifier.fillMaxWidth().clickable(onClick = onDelete).padding(16.dp), textAlign = TextAlign.Center)
                Text(stringResource(R.string.common_cancel), Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(16.dp), color = NormalText, textAlign = TextAlign.Center)
            }
        }
    }
}

/** The official and verified marks beside the name. */
@Composable
fun UserBadgeRow(isMale: Boolean, isVerified: Boolean, modifier: Modifier, isOfficial: Boolean = false, nickname: String = "", avatarUrl: String? = null) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        if (isOfficial) Text(stringResource(R.string.profile_badge_official), color = Color.White, fontSize = 10.sp, modifier = Modifier.background(ColorPrimary, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp))
        if (isVerified) Text("✓", color = ColorPrimary, fontSize = 12.sp)
    }
}

/** The page's notice where its content is not shown (deactivated, blocked). */
@Composable
fun ProfileNotice(text: String, modifier: Modifier) {
    Text(text, modifier.fillMaxWidth(), color = NormalText, fontSize = 14.sp, textAlign = TextAlign.Center)
}

/** Gender and age in one badge. */
@Composable
fun GenderAgeBadge(isMale: Boolean, age: Int) {
    Text(
        text = (if (isMale) "♂ " else "♀ ") + age,
        modifier = Modifier.background(if (isMale) Color(0xFF4DA3FF) else Color(0xFFFF6FA8), RoundedCornerShape(8.dp)).padding(horizontal = 6.dp, vertical = 1.dp),
        color = Color.White,
        fontSize = 10.sp,
    )
}

/** Players for the page's greeting effect; each effect takes a new one. */
class EffectPlayerPool {
    fun newPlayer(): EffectPlayer = EffectPlayer()
}

/** One effect's player. */
class EffectPlayer

/**
 * The greeting effect over the page (the say-hi image SayHiImageCoroutine sets as effectUrl). Its body survives
 * nowhere: it draws nothing and reports the effect finished.
 */
@Composable
fun EffectOverlay(url: String, player: EffectPlayer, targetBounds: () -> Rect?, modifier: Modifier, onFinished: () -> Unit) {
    LaunchedEffect(url, player) { onFinished() }
}

/** Pulling down at the top of the page stretches the cover; the pull ends when the drag or fling ends. */
class CoverPullConnection(private val scrollState: ScrollState, private val pullDistance: MutableFloatState) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y < 0 && pullDistance.floatValue > 0f) {
            val used = maxOf(available.y, -pullDistance.floatValue)
            pullDistance.floatValue += used
            return Offset(0f, used)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (available.y > 0 && scrollState.value == 0 && source == NestedScrollSource.UserInput) {
            pullDistance.floatValue += available.y
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        pullDistance.floatValue = 0f
        return Velocity.Zero
    }
}

/**
 * The other-user profile page for a UserInfoNavKey (lito://profile?uid=…): profileScreen with UserInfoViewModel
 * from the graph. Back and close leave the key (the main screen when it was the only one); the chat button opens the
 * chat with the user (MessageChatNavKey, as ReportAction opens it), the moments tab lists the user's moments. Photo
 * and avatar clicks open the full-screen viewer (CommonUtilsKt's PreviewRoute), which survives nowhere: they do nothing.
 */
@Composable
internal fun UserInfoEntry(activity: ComponentActivity, controller: NavigationController, key: UserInfoNavKey) {
    val app = (activity.application as ComponentOwner).component() as AppComponent
    val viewModel = viewModel { app.userInfoViewModelProvider.get() }
    val leave = {
        val stack = controller.router.resolvePage()
        if (stack.size > 1) stack.removeAt(stack.size - 1) else controller.replaceAll(MainNavKey)
        Unit
    }
    LaunchedEffect(viewModel) { viewModel.events.collect { if (it == ShowReportEvent) ReportAction(RootActionCallback(controller), key, 0).invoke() } }
    profileScreen(
        uid = key.userId, userId = key.userId.toString(), preview = key.initialUserInfo, isFollowing = key.isFollowed,
        onBack = leave, onClose = leave, onEditProfile = { controller.navigate(EditProfileLocationNavKey()) },
        onOpenChat = { controller.navigate(MessageChatNavKey(key.userId, viewModel.uiState.value.nickname, null)) },
        onPhotoClick = { _, _ -> },
        momentList = { _ -> UserMoments(app, key.userId) }, onViewAvatar = {}, viewModel = viewModel, source = null,
    )
}

/**
 * The page of a listed user (a home card, the idle recommendation, a moment's author), as DispatchAction2 case 28 and
 * AppUtils2Screens.createTextState (both out) build it: the id, the user as the page's preview, the follow state.
 */
fun RecommendationResult.profileKey(isFollowed: Boolean = this.isFollowed) =
    UserInfoNavKey(id, UserInfo(mid = id, nickname = nickname, avatar = avatar, interests = interests, isFollowing = isFollowed), isFollowed)

/**
 * The page's moments tab: the user's moments (MomentRepository.getUserMoments), their first page. A plain column, as
 * the page scrolls as a whole. No moment menu: no first-commit line names a delete request (UserInfoViewModel.deleteMoment).
 */
@Composable
private fun UserMoments(app: AppComponent, userId: Long) {
    val moments by produceState(emptyList<MomentItem>(), userId) {
        value = app.momentRepositoryProvider.get().getUserMoments(userId, MomentCommentsCursor(pageSize = 20)).getOrNull()?.items.orEmpty()
    }
    Column(Modifier.fillMaxWidth()) {
        moments.forEach { moment ->
            Text(moment.content?.body.orEmpty(), Modifier.fillMaxWidth().padding(16.dp), color = PrimaryText, fontSize = 14.sp)
            HorizontalDivider(color = DividerColor)
        }
    }
}

// The own profile tab (ProfileComposablesKt): the names it calls and no file defines, written from its calls.

/** One entry of the profile menus: its client key, its icon (an image url) and its text. */
data class MenuEntry(val key: String?, val label: String, val subtitle: String?)

// The profile tab's colours in the app palette (placeholders: the palette survives nowhere).
val ColorPalette.TextPrimary: Color get() = PrimaryText
val ColorPalette.TextTitle: Color get() = DarkText
val ColorPalette.TextSecondary: Color get() = NormalText
val ColorPalette.PageBackground: Color get() = Color(0xFFF7F7F7)

/** Screens by analytics name: RouteConstants. */
typealias ScreenName = RouteConstants

/** The page_view of [screen] (PageTracking.trackPage). */
@Composable
fun TrackScreen(screen: ScreenName, source: String?) = PageTracking.trackPage(screen, source, currentComposer, 0, 0)

val LocalTracker: ProvidableCompositionLocal<AnalyticsPageViewContext> get() = PageTracking.LocalPageTracker

val LocalToaster: ProvidableCompositionLocal<MessageHost?> get() = MessageHostLocal.LocalMessageHost

/** A click on the profile tab: its target (a menu entry's key, or the text given). */
fun AnalyticsPageViewContext.trackClick(target: Any?) {
    tracker.onEvent("page_click", RouteConstants.MY_HOME.withTarget((target as? MenuEntry)?.key ?: target))
}

/** Shows [message] where the root provides a message host. */
fun MessageHost?.show(message: String) {
    this?.show(message)
}

/** Calls [onEvent] with the lifecycle events of the composition's owner while [key] stays. */
@Composable
fun ObserveLifecycle(key: Any?, onEvent: (Lifecycle.Event) -> Unit) {
    val owner = LocalLifecycleOwner.current
    val current = rememberUpdatedState(onEvent)
    DisposableEffect(owner, key) {
        val observer = LifecycleEventObserver { _, event -> current.value(event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** The avatar image, clickable; [showBadge] adds the VIP ring. */
@Composable
fun ProfileAvatarImage(url: String, size: Dp, showBadge: Boolean, onClick: () -> Unit) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.size(size).clip(CircleShape)
            .then(if (showBadge) Modifier.border(2.dp, ColorPrimary, CircleShape) else Modifier)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}

/** The VIP marks beside the name. */
@Composable
fun UserBadges(showBadge: Boolean, showAction: Boolean, modifier: Modifier) {
    if (showBadge) Text(if (showAction) "VIP" else "vip", modifier, color = ColorPrimary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
}

/** The real-name entry's state text, with a divider before it where asked. */
@Composable
fun AuthBadge(title: String, showDivider: Boolean, modifier: Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (showDivider) Box(Modifier.size(1.dp, 10.dp).background(DividerColor))
        Text(title, Modifier.padding(start = 4.dp), color = ColorPalette.TextSecondary, fontSize = 11.sp, maxLines = 1)
    }
}

/** A menu row: icon, label, optional trailing content; the row is the click target. */
@Composable
fun MenuRow(label: String, icon: @Composable () -> Unit, trailing: @Composable () -> Unit = {}, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) { icon() }
        Text(label, Modifier.weight(1f).padding(start = 12.dp), color = ColorPalette.TextPrimary, fontSize = 14.sp)
        trailing()
    }
}

/**
 * The Profile tab of the main screen (ProfileNavKey): ProfileRoute with MyHomeViewModel from the graph; its edit opens
 * edit-profile and its stats the relation list through [onOpen]. ProfileContent calls none of its other handlers.
 */
@Composable
fun MyHomeTab(onOpen: (RouteNavKey) -> Unit = {}) {
    val activity = LocalContext.current as ComponentActivity
    val app = (activity.application as ComponentOwner).component() as AppComponent
    Column {
        ProfileRoute(
            Modifier.weight(1f), onBack = {}, onEdit = { onOpen(EditProfileLocationNavKey()) }, onFollow = {}, onMessage = {}, onAvatar = {},
            onStats = { onOpen(RelationListRoute(RelationTab.Following)) }, onBlock = {},
            onReport = {}, onShare = {}, viewModel = viewModel { app.myHomeViewModelProvider.get() }, screenTitle = "",
        )
        ProfileMenu(onOpen)
    }
}

// SayHiImageCoroutine's names (UserInfoViewModel.greet's body), joined to what the tree has or written from its calls.

/** The say-hi answer's image: the stored resource id of a say-hi image (MomentsJoins reads it as imageKey). */
val HomeHiResult.image: String? get() = resourceId

/** A stored resource of a type by its id. */
suspend fun CommonResourceDataSource.resolve(type: ResourceType, resourceId: String): Result<CommonResource?> =
    findResource(type, resourceId)

/** The page's load count: a greeting answered after the page reloaded writes nothing. */
class PageRefresher {
    val generation = PageGeneration()
}

class PageGeneration {
    val current = MutableStateFlow(0L)
}

/** A message for the page by its string id. */
fun ShowMessage(id: Int): ShowMessage = ShowMessage(getAppString(id, null))

/** The page's user is blocked either way: the viewer blocked them or they blocked the viewer. */
val UserInfoUiState.isBlocked: Boolean get() = isBlocking || isBlockedByUser

// Names of the profile settings, joined or written from their callers.

/**
 * One price the message-price picker offers (ImMessagePriceUiState.options; TaskContinuation case 21 sends the
 * chosen one with the custom-price flag): the IM price the server lists in ImStatus.prices, whose fields
 * (amount, assetType, priceId) are those of ImMessagePriceUpdateRequest beside customPriceEnabled.
 */
typealias PriceOptionItem = ImMessagePrice

/**
 * The relation list's tabs (RelationListUiState.selectedTab). The first commit calls the tab enum UiEvent, a name that
 * here is the view models' one-off event type; ComposeContentLambda2 case 6 gives the order: following, followers, friends.
 */
enum class RelationTab { Following, Followers, Friends }

/** One user of a relation list (SaveProfileAction reads id and isFollowing and copies it with isFollowing). */
typealias ProfileEvent = UserInfo

/**
 * One tab's loaded pages (RelationListUiState's following/followers/friends). ChunkMerger builds it after a page:
 * (users, false, false, true, hasMore, page + 1, null); SaveProfileAction copies it with its items and reads
 * isLoaded, ComposeContentLambda2 case 6 reads title (null: the tab's own title).
 */
data class ChunkState(
    @JvmField val items: List<ProfileEvent> = emptyList(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val isLoadingMore: Boolean = false,
    @JvmField val isLoaded: Boolean = false,
    @JvmField val hasMore: Boolean = false,
    @JvmField val page: Int = 0,
    @JvmField val title: String? = null,
)

/** PriceRequester's name for the message-price update request (ImMessagePriceUpdateRequestSerializer describes it). */
typealias ImPriceUpdateRequest = ImMessagePriceUpdateRequest

/** What the generated decoders (ImMessagePriceUpdateRequestSerializer) call for an element index the descriptor lacks. */
object DecodeErrors {
    @JvmStatic
    fun unknownIndex(index: Int): Nothing = throwUnknownIndex(index)
}

// The settings view model (StateViewModel3), written from its callers: its event type, its start task and the
// business config as its step reads it (DispatchLambda2 kind 17, now messagePriceConfigUpdate).

/** The settings view model's events (SettingsScreenKt's SuspendLambda3 hands them on); no subclass survives. */
sealed interface SettingsEvent

/** The view model's state under the name the business-config step reads. */
val StateViewModel3.stateHolder: MutableStateFlow<SettingsUiState> get() = uiState

/**
 * The business config as the settings step reads it: the message price entry (ImagePreloadManager's step, DispatchLambda2
 * kind 5, still out, also reads its moment `config`).
 */
data class ImageRequestResult(val messagePrice: PriceEntry?)

/** The kept business config (a JSON object here) as [ImageRequestResult]: `messagePrice.enabled`. */
fun BusinessConfig.toImageRequestResult() = ImageRequestResult(
    (this["messagePrice"] as? JsonObject)?.let { PriceEntry((it["enabled"] as? JsonPrimitive)?.booleanOrNull) },
)

/**
 * StateViewModel3's start (kind 11, launched undispatched from its init): the business config that the app's start
 * keeps (StartupRefreshTask 2: RemoteAppConfigRepository.preDownloadConfig into SessionModule) goes, each time it
 * changes, to DispatchLambda2 kind 17's step.
 */
class StateTask(
    private val holder: Any,
    private val completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> SessionModule.businessConfig.collect { messagePriceConfigUpdate(holder, it?.toImageRequestResult()) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

// Names of the profile's album upload (PhotoUploadController), written from their callers.

/** One photo of the album being edited: a placeholder (no url yet, keyed by its clientId) until its upload ends. */
data class PhotoItem(
    val url: String = "",
    val clientId: String = "",
    val displayName: String = "",
    val isUploading: Boolean = url.isBlank(),
    val isPlaceholder: Boolean = false,
    val isProcessing: Boolean = false,
)

/** The album editor's state (PhotoUploadController.uiState). */
data class PhotoProcessingState(
    val items: List<PhotoItem> = emptyList(),
    val isUploading: Boolean = false,
    val isProcessing: Boolean = false,
)

/** The album's add call (SuspendDispatchLambda case 2 calls addAlbum with the uploaded file's url; the path was chosen here). */
interface AlbumService {
    @POST("api/v1/account/album/add")
    suspend fun addAlbum(@Body request: Map<String, String>): ApiResponse<AddAlbumResponse>
}

/**
 * An album photo: the file is uploaded as an image, then its url is added to the album
 * (SuspendDispatchLambda case 2). A blank url or an answer without a photo is a failure.
 */
suspend fun AccountRepository.loadFile(file: File): Result<PhotoInfo> {
    val uploaded = uploadPhoto(file).getOrElse { return Result.failure(it) }
    val url = uploaded?.response?.fileUrl?.takeUnless { it.isBlank() }
        ?: return Result.failure(IllegalStateException("album image upload returned no fileUrl"))
    return launcher.request { launcher.serviceFactory.create(AlbumService::class.java).addAlbum(mapOf("url" to url)) }
        .mapCatching { it?.albumInfo ?: throw IllegalStateException("addAlbum succeeded without photo") }
}

/** A string resource for code outside composition (ResourceStrings). */
fun resolveString(id: Int, args: Array<out Any?>?): String = ResourceStrings.get(id, args)

/** The message price as the settings screen reads it (DispatchLambda2 case 17: shown only when enabled is true). */
data class PriceEntry(val enabled: Boolean? = null)

/**
 * The screens' navigator as the profile host hands it on (ReportAction, NavigationActions, StateCallback,
 * DispatchingLambda call it): open a screen key with its analytics entry, go back, open the report screen.
 */
interface ActionCallback {
    fun navigate(key: RouteNavKey, entry: AnalyticsPageEntry? = null)
    fun goBack()
    fun report(userId: Long, type: ReportType)

    companion object {
        /** navigate with its defaults, as the lowered Java callers call it (the mask names the defaulted arguments). */
        @JvmStatic
        fun navigate(callback: ActionCallback, key: RouteNavKey, entry: AnalyticsPageEntry?, mask: Int) =
            callback.navigate(key, entry)
    }
}

// PreviewViewModel is the language picker's view model: its OperationProvider is the LocaleRepository
// (loadOperations = getLocales) and an Operation is an AppLocale (Operation.DEFAULT = AppLocale.DEFAULT).
typealias OperationProvider = LocaleRepository
typealias Operation = AppLocale

fun LocaleRepository.loadOperations(): List<AppLocale> = getLocales()

/** The language picker's state: the locales offered, the selected one, the one previewed, and whether a preview is shown. */
data class PlayerState2(
    val operations: List<AppLocale>,
    val selectedOperation: AppLocale,
    val previewOperation: AppLocale,
    val isInPreviewMode: Boolean,
)

/**
 * The plugin's deserializing constructor of UserInfoNavKey (without its marker): bit n of [seen] tells that element n
 * was read. userId (bit 0) is required; an unread optional element takes its default.
 */
@OptIn(InternalSerializationApi::class)
fun UserInfoNavKey(seen: Int, userId: Long, initialUserInfo: UserInfo?, isFollowed: Boolean, sessionId: String?): UserInfoNavKey {
    if (seen and 1 != 1) throwMissingFieldException(seen, 1, UserInfoNavKeySerializer.descriptor)
    return UserInfoNavKey(
        userId,
        if (seen and 2 != 0) initialUserInfo else null,
        if (seen and 4 != 0) isFollowed else false,
        if (seen and 8 != 0) sessionId!! else generateSessionId(),
    )
}

/** ResourceStrings.getString. */
fun getAppString(id: Int, args: Array<out Any?>?): String = ResourceStrings.getString(id, args)
