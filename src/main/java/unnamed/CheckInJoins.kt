package unnamed

import android.app.Activity
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// The daily sign-in's names as SignInClaimFetcher and SignInLoadCoroutine use them.

/** The panel's status enum (serial name com.lorvodor.core.bean.task.SignInPanelStatus). */
typealias SignInPanelStatus = RewardStatus

/** SignInLoadCoroutine logs its rejections here. */
typealias LogTag = Logger2

val SignInPanel.rewards: List<SignInRewardItem> get() = rewardItems
val SignInPanel.current: String get() = currentProgress
val SignInPanel.total: String get() = totalProgress
val SignInRewardItem.index: Int get() = rewardIndex
/** The reward's amount, a decimal string. */
val SignInRewardView.value: String get() = quantity
val SignInRewardView.rewardCount: String get() = quantity

/** The panel request carries no fields of its own. */
val HeaderDefaults.DEFAULT: Map<String, String> get() = default

fun SignInHelper.validateBusinessDay(businessDay: String) = SignInHelper.validateBusinessDay(businessDay)
fun String.validateBusinessDay() = SignInHelper.validateBusinessDay(this)
fun SignInHelper.parseDecimalInt64(value: String): Long = SignInHelper.parseDecimalInt64(value)
fun String.toLongValue(): Long = SignInHelper.parseDecimalInt64(this)

// The check-in dialog (CheckInComponents.kt): the names it and Ended.java use,
// written from their callers. The first commit's bodies of these survive nowhere.

/**
 * What the check-in dialog shows (checkInRoute). The states CheckInComponents names are nested;
 * Ended.java (the end-of-event notice, a CheckInEndUiModel) is another state beside them. Not
 * sealed: a Java class implements it.
 */
interface CheckInUiState {
    /** The panel is loading: nothing is shown. */
    object Loading : CheckInUiState

    /** The check-in opens a page instead of the dialog (CheckInRedirectPage). */
    data class Redirect(val target: CheckInRedirect) : CheckInUiState

    /** The day's panel; [canCheckIn] enables its button. */
    data class Success(val data: CheckInPanelUiData, val canCheckIn: Boolean) : CheckInUiState

    /** The panel failed to load: its [message] and a retry button. */
    data class Error(val message: String) : CheckInUiState

    /** The claimed reward, revealed (rewardReveal), with the wheel when [showWheel]. */
    data class Ended(
        val rewardInfo: CheckInRevealUiModel,
        val showWheel: Boolean,
        val isPendingRevealAnimation: Boolean,
    ) : CheckInUiState
}

/** Where a [CheckInUiState.Redirect] goes. */
data class CheckInRedirect(val url: String, val title: String, val extra: String?)

/** The panel's texts and its day tiles (checkInPanel). */
data class CheckInPanelUiData(
    val title: String,
    val subtitle: String,
    val days: List<CheckInItemUiModel>,
    val buttonText: String,
)

/** One day tile (dayTile; AnimationStateLambda reads isClaimed as a field). */
data class CheckInItemUiModel(
    @JvmField val day: String,
    @JvmField val iconUrl: String,
    @JvmField val content: String,
    @JvmField val isClaimed: Boolean,
    @JvmField val isAvailable: Boolean,
    @JvmField val isHighlighted: Boolean,
)

/** The claimed reward as rewardReveal shows it. */
data class CheckInRevealUiModel(
    val title: String,
    val description: String,
    val iconUrl: String,
    val amount: String,
    val detail: String,
    val placeholder: CheckInRevealPlaceholder?,
    /** The chest's key (CheckInChestContent's first argument): the claimed reward's id, handed back once it opens. */
    val wheelItems: String,
    /** The chest shows the diamond banner rather than the coins (a diamond reward). */
    val wheelResult: Boolean,
)

/** The texts shown in place of the reward while its reveal is pending (the claim's opening). */
data class CheckInRevealPlaceholder(val title: String, val amount: String, val detail: String)

/** The kind of pop-up a [ConfirmDialogController] reports (the analytics pop-up type; `xd` in UtilityHelpers). */
enum class PopUpType { CHECK_IN }

/** Reports what the user did on a pop-up of [type] (the analytics pop_up_click). */
class ConfirmDialogController(val type: PopUpType) {
    fun show(action: ActionType, productId: String? = null, message: String? = null) {
        Analytics(context = "pop_up").log(
            "pop_up_click",
            action.value,
            "type=${type.name.lowercase()} sku_id=${productId ?: ""} message=${message ?: ""}",
        )
    }
}

@Composable
fun rememberConfirmDialogController(type: PopUpType): ConfirmDialogController = remember(type) { ConfirmDialogController(type) }

/** Shows short messages of a screen as toasts. */
class ToastState(private val context: android.content.Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

@Composable
fun rememberToastState(): ToastState {
    val context = LocalContext.current
    return remember(context) { ToastState(context) }
}

/** The app's palette as the check-in dialog names it (placeholders: the palette survives nowhere). */
val ColorPrimary = Color(0xFF8A5CF6)
val ColorTextPrimary = Color(0xFF1A1A1A)
val ColorButtonDisabled = Color(0xFFE6E6E6)
val ColorButtonDisabledText = Color(0xFFA6A6A6)

/** ContentScale.None (dn1's fields follow ContentScale's companion: a Crop, b Fit, ..., f None). */
val dn1.f: ContentScale get() = ContentScale.None

/** The redirect page of the check-in: [title], a close button and the page at [url]. */
@Composable
fun CheckInRedirectPage(modifier: Modifier, url: String, title: String, extra: String?, onClose: () -> Unit) {
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f))
            TextButton(onClick = onClose) { Text(stringResource(R.string.common_close)) }
        }
        AndroidView(factory = { WebView(it).apply { loadUrl(url) } }, modifier = Modifier.fillMaxSize())
    }
}

/**
 * The reward reveal's random box: the first commit's check-in chest (CheckInChest.CheckInChestContent,
 * same six parameters). While [opening] the chest opens (1720 ms) and then [onOpened] hears [key];
 * [onPlaced] hears the chest's anchor in root coordinates.
 */
@Composable
fun LuckyWheel(
    key: String,
    diamond: Boolean,
    onOpened: (String?) -> Unit,
    modifier: Modifier,
    opening: Boolean,
    onPlaced: (androidx.compose.ui.geometry.Offset) -> Unit,
) {
    CheckInChest.CheckInChestContent(key, diamond, onOpened, modifier, opening, onPlaced, currentComposer, 0)
}

/**
 * The check-in dialog's view model (checkInRoute): it shows the day's sign-in panel, claims the day
 * through [signInHelper] and reveals the reward.
 */
class TaskCenterViewModel(private val signInHelper: SignInHelper) : BaseViewModel() {
    val uiState = MutableStateFlow<CheckInUiState>(CheckInUiState.Loading)

    private val failures = Channel<Unit>(Channel.CONFLATED)

    /** One event per failed claim (the route toasts task_checkin_toast1). */
    val checkInFailed: Flow<Unit> = failures.receiveAsFlow()

    private var panel: SignInPanel? = null
    private var activity: Activity? = null
    private var onClose: (() -> Unit)? = null
    private var job: Job? = null

    /** Shows [signInPanel], or the server's panel when null; false when there is no panel to show. */
    suspend fun refresh(signInPanel: SignInPanel?): Boolean {
        val result = if (signInPanel != null) Result.success(signInPanel) else signInHelper.fetchSignInData()
        val error = result.exceptionOrNull()
        if (error != null) {
            uiState.value = CheckInUiState.Error(error.message ?: error.toString())
            return true
        }
        val loaded = result.getOrNull() as? SignInPanel ?: return false
        panel = loaded
        uiState.value = CheckInUiState.Success(panelUi(loaded), loaded.canClaim)
        return true
    }

    fun onPanelShown() {
        Analytics(context = "check_in").log("check_in_panel", "shown", "businessDay=${panel?.businessDay}")
    }

    /** The route's activity and its close; the dialog closes itself when the claim says the event has ended. */
    fun attach(activity: Activity?, onClose: () -> Unit) {
        this.activity = activity
        this.onClose = onClose
    }

    fun detach() {
        activity = null
        onClose = null
    }

    /** Claims the day of the panel shown; a failure puts the panel back and reports [checkInFailed]. */
    fun checkIn() {
        val shown = uiState.value as? CheckInUiState.Success ?: return
        val day = panel ?: return
        if (!shown.canCheckIn || job?.isActive == true) return
        uiState.value = shown.copy(canCheckIn = false)
        job = viewModelScope.launch {
            val result = signInHelper.requestSignIn(day.businessDay)
            val claimed = result.getOrNull() as? SignInClaimResult
            val claim = claimed?.claim
            when {
                claimed == null -> {
                    uiState.value = shown
                    failures.trySend(Unit)
                }
                claimed.endNotice != null -> onClose?.invoke()
                claim == null -> if (!refresh(null)) onClose?.invoke()
                else -> {
                    val wheel = claim.reward.displayType == RewardDisplayType.RANDOM_BOX
                    // A random box is revealed once its chest has opened (revealReward).
                    uiState.value = CheckInUiState.Ended(revealUi(claim), wheel, wheel)
                }
            }
        }
    }

    /** The chest of the reward [key] has opened: its texts are revealed. */
    fun revealReward(key: String?) {
        val ended = uiState.value as? CheckInUiState.Ended ?: return
        if (ended.isPendingRevealAnimation && ended.rewardInfo.wheelItems == key) {
            uiState.value = ended.copy(isPendingRevealAnimation = false)
        }
    }

    /** Loads the panel again after an error. */
    fun retry() {
        job?.cancel()
        uiState.value = CheckInUiState.Loading
        job = viewModelScope.launch { if (!refresh(null)) onClose?.invoke() }
    }

    /** Back to the start (the dialog closed). */
    fun reset() {
        job?.cancel()
        panel = null
        uiState.value = CheckInUiState.Loading
    }

    private fun rewardText(reward: SignInRewardView): String = reward.displayText.ifEmpty { reward.quantity }

    private fun panelUi(panel: SignInPanel) = CheckInPanelUiData(
        panel.title,
        panel.subtitle,
        panel.rewardItems.map {
            CheckInItemUiModel(
                it.title,
                it.iconUrl,
                rewardText(it.reward),
                it.status == SignInRewardStatus.CLAIMED,
                it.status == SignInRewardStatus.AVAILABLE,
                it.reward.displayType == RewardDisplayType.RANDOM_BOX,
            )
        },
        panel.buttonText,
    )

    private fun revealUi(claim: SignInClaim) = CheckInRevealUiModel(
        claim.title,
        claim.subtitle,
        claim.iconUrl,
        claim.signResult?.amountText?.ifEmpty { null } ?: rewardText(claim.reward),
        claim.progressText,
        claim.signOpening?.let { CheckInRevealPlaceholder(it.title, it.headline, it.description) },
        claim.rewardId,
        claim.reward.rewardType.contains("diamond", ignoreCase = true),
    )
}

/**
 * wb1's colours as Compose colours, for Kotlin callers that read them as Color (CheckInComponents
 * imports this under the name wb1; wb1 itself keeps raw Longs for its Java callers).
 */
object CheckInColors {
    val b: Color = Color.Black
    val c: Color = Color.White
}

/**
 * One step of the check-in chest's shake (CheckInChest.shakeKeyframes): it ends at [time] ms, moves for
 * [duration] ms and holds [rotation] degrees and the [offsetX]/[offsetY] dp offsets (AnimatedIconDrawer
 * reads these fields; CheckInChest passes them in this order).
 */
class ShakeKeyframe(
    @JvmField val time: Float,
    @JvmField val duration: Float,
    @JvmField val rotation: Float,
    @JvmField val offsetY: Float,
    @JvmField val offsetX: Float,
)

/** CheckInChest's name for the remembered image of a mipmap resource (compose's imageResource). */
object DescriptorStringUtils {
    @JvmStatic
    fun rememberResource(id: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.ImageBitmap =
        composer.callComposable<ImageBitmap> { ImageBitmap.imageResource(id) }
}

/** The packed Size/Offset arithmetic that CheckInChest and AnimatedIconDrawer (Java) cannot name. */
object SizeUnpacker {
    @JvmStatic
    fun getWidth(size: Long): Float = androidx.compose.ui.geometry.Size(size).width

    /** The centre of a size, as a packed Offset. */
    @JvmStatic
    fun getCenter(size: Long): Long = androidx.compose.ui.geometry.Size(size).center.packedValue

    /** A draw scope's size, packed. */
    @JvmStatic
    fun sizeOf(scope: androidx.compose.ui.graphics.drawscope.DrawScope): Long = scope.size.packedValue
}

object OffsetMath {
    @JvmStatic
    fun plus(a: Long, b: Long): Long =
        (androidx.compose.ui.geometry.Offset(a) + androidx.compose.ui.geometry.Offset(b)).packedValue
}

/**
 * CheckInChestContent's restart lambda: draws the chest again with the same arguments.
 */
class ContentRecomposeLambda(
    private val recipientId: String,
    private val showGem: Boolean,
    private val onOpen: Function1<*, *>,
    private val modifier: androidx.compose.ui.Modifier,
    private val isOpened: Boolean,
    private val onClick: Function1<*, *>?,
    private val flags: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        CheckInChest.CheckInChestContent(
            recipientId, showGem, onOpen, modifier, isOpened, onClick, composer,
            LayoutPolicies.updateChangedFlags(flags or 1),
        )
    }
}

/**
 * The opened chest's effect (SuspendTaskBody case 19, whose file is still out): the chest's clock runs
 * from 0 to 1720 ms over 1720 ms, then the latest onOpen hears the recipient id.
 */
class ChestOpenTask(
    private val progress: ProgressAnimator,
    private val recipientId: String?,
    private val onOpen: androidx.compose.runtime.State<*>,
    completion: kotlin.coroutines.Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::open.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
    }

    private suspend fun open() {
        progress.animateTo(1720.0f, androidx.compose.animation.core.tween(1720, easing = androidx.compose.animation.core.LinearEasing))
        @Suppress("UNCHECKED_CAST")
        (onOpen.value as (String?) -> Any?).invoke(recipientId)
    }
}

/**
 * The chest's placement report (AnimationStateLambda case 2, whose file is still out): once laid out,
 * [onPlaced] hears the chest's anchor (CheckInChest.computeTint of its size) in root coordinates.
 */
class ChestAnchorReporter(
    private val isRtl: Boolean,
    private val onPlaced: Function1<Any?, *>,
) : Function1<androidx.compose.ui.layout.LayoutCoordinates, Unit> {
    override fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        val size = androidx.compose.ui.unit.IntSize(coordinates.size.width, coordinates.size.height)
        val anchor = CheckInChest.computeTint(isRtl, androidx.compose.ui.geometry.Size(size.width.toFloat(), size.height.toFloat()).packedValue)
        onPlaced.invoke(coordinates.localToRoot(androidx.compose.ui.geometry.Offset(anchor)))
    }
}

// ---- CheckInCoroutine ----

/** The automatic check-in's view model is the main view model (its reminder store is checkInRepository). */
typealias CheckInViewModel = LiveStateCoordinator

val CheckInRequest.accountId: Long get() = memberId

val CheckInRequest.scopeId: Long get() = sessionId

/** The reminder store's key of a request: its local date. */
val CheckInRequest.key: String get() = localDate

/** The check-in panel's source: the sign-in helper. */
val LiveStateCoordinator.checkInListSource: SignInHelper get() = signInHelper

suspend fun SignInHelper.query(): Result<CheckInEntry?> = fetchSignInData().map { it as CheckInEntry? }

/** A panel with a reward to claim prompts. */
val CheckInEntry.shouldPrompt: Boolean get() = canClaim

/** The view model's state is touched on the main thread. */
val CompletionContext: CoroutineContext get() = Dispatchers.Main.immediate

/** The automatic check-in's entry is the sign-in panel (its statuses are the panel's, in the same order). */
typealias CheckInEntry = SignInPanel
typealias CheckInStatus = RewardStatus
