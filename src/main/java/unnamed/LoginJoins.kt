package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalriren.lito.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ImageVector building for the login screen's Java (ScreenLambda builds the KeyboardArrowUp/Down icons inline, as
 * material-icons does): the builder's constructor, SolidColor and addPath take value classes, so Java calls them here.
 */
object LoginIcons {
    /** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, ...); the callers pass
     *  mask 96 (tintColor and tintBlendMode left at their defaults, autoMirror given). */
    @JvmStatic fun builder(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror,
    )

    /** SolidColor of a raw colour. */
    @JvmStatic fun solid(color: Long): SolidColor = SolidColor(color.asColor())

    /** builder.addPath(pathData, fill = fill), the rest at their defaults. */
    @JvmStatic fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush) {
        builder.addPath(pathData, fill = fill)
    }
}

// ---- The login screen's pieces that survive only as their callers' constructor calls (LoginScreenKt,
// ScreenLambda); each is written from what its caller hands it, on Compose and material3. ----

/**
 * The small label on a login option (LoginScreenKt.LoginOptionBadge draws it inside its 18 dp surface): the
 * badge's text.
 */
class BadgeContent(private val badge: OptionBadge, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.callComposable {
        val label = stringResource(if (badge == OptionBadge.LAST_LOGIN) R.string.login_badge_last else R.string.login_badge_recommended)
        Box(Modifier.padding(horizontal = 6.dp), contentAlignment = Alignment.Center) {
            Text(label, color = Color.White, fontSize = 10.sp, lineHeight = 12.sp)
        }
    }
}

/**
 * The inside of a circle login button (ScreenLambda kind 0): a spinner while the state's loading method is
 * this one, otherwise the method's circle icon.
 */
class CircleButtonContent(
    private val uiState: LoginUiState,
    private val method: LoginMethod,
    private val option: LoginOption,
    private val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.callComposable {
        if (uiState.loadingLoginType == method) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Image(LoginScreenKt.getLoginIcon(method, option.style, currentComposer), null, Modifier.fillMaxSize())
        }
    }
}

/** The circle buttons' graphicsLayer block (ScreenLambda kind 0): clipped to a circle. */
class CircleButtonModifierBlock(private val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.shape = CircleShape
        scope.clip = true
    }
}

/**
 * LoginScreen's remembered no-op actions: 18 is the back handler it installs disabled, 19 the deletion
 * dialog's outside-dismiss, which leaves the dialog to its two buttons.
 */
class IndexedAction(@JvmField val index: Int) : Function0<Unit> {
    override fun invoke() = Unit
}

/**
 * LoginScreen's event effect (keyed on the view model): a sign-in asked for before consent opens the terms
 * dialog; a finished sign-in that the user did not cancel hands on to [controller] (registered?, the
 * register step, avatar, nickname), which opens the main screen or the register flow.
 */
class LoginEventsEffect(
    private val viewModel: SignInViewModel,
    private val messageHost: MessageHost?,
    private val controller: Function4<Any?, Any?, Any?, Any?, Any?>,
    private val showTermsDialog: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect { event ->
            when (event) {
                SignInEvent.ConsentRequired -> showTermsDialog.value = true
                is SignInEvent.Finished -> if (event.success && !event.isCancelled) {
                    val status = event.registerStatus ?: RegisterStatus.Completed
                    controller.invoke(status == RegisterStatus.Completed, status, event.avatarUrl, event.nickname)
                }
            }
        }
    }
}

/** LoginScreen's message effect: each message the view model sends is shown by the screen's message host. */
class MessageEffect(
    private val viewModel: SignInViewModel,
    private val messageHost: MessageHost?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.effects.collect { message -> messageHost?.let { MessageHost.show(it, message) } }
    }
}

/** What a tracked click on the login page acted on (DeviceLoginAction). */
enum class TrackElement {
    QUICK_LOGIN;

    override fun toString(): String = name.lowercase()
}

/** LoginUiState.copy as Kotlin's copy$default takes it (bit n of [mask] set: field n keeps its value), for Java callers. */
object LoginUiStates {
    @JvmStatic fun copy(
        state: LoginUiState, loadingLoginType: LoginMethod?, consentChecked: Boolean, loginBadge: LoginHint?,
        loginButtons: List<LoginOption>?, circleButtonsExpanded: Boolean, loginFailureGuideTarget: LoginMethod?,
        cancellationRemainingSeconds: Long?, isRecoveringAccount: Boolean, cancellationError: String?, mask: Int,
    ): LoginUiState {
        fun keep(bit: Int) = mask and (1 shl bit) != 0
        return LoginUiState(
            if (keep(0)) state.loadingLoginType else loadingLoginType,
            if (keep(1)) state.consentChecked else consentChecked,
            if (keep(2)) state.loginBadge else loginBadge,
            if (keep(3)) state.loginButtons else loginButtons!!,
            if (keep(4)) state.circleButtonsExpanded else circleButtonsExpanded,
            if (keep(5)) state.loginFailureGuideTarget else loginFailureGuideTarget,
            if (keep(6)) state.cancellationRemainingSeconds else cancellationRemainingSeconds,
            if (keep(7)) state.isRecoveringAccount else isRecoveringAccount,
            if (keep(8)) state.cancellationError else cancellationError,
        )
    }
}

/**
 * The login screen's controller (LoginScreen's first argument, called by LoginEventsEffect): a registered
 * account goes to the main screen in place of the whole stack, a new one to the register flow at its step
 * with the avatar and nickname the sign-in gave.
 */
internal class LoginNavigation(private val controller: NavigationController) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(registered: Any?, status: Any?, avatarUrl: Any?, nickname: Any?) {
        if (registered == true) {
            controller.replaceAll(MainNavKey)
        } else {
            controller.navigate(RegisterNavKey(avatarUrl = avatarUrl as String?, nickName = nickname as String?, registerStatus = status as RegisterStatus))
        }
    }
}

/**
 * A remembered dismiss over a dialog's visible flag (LoginScreen's terms dialog, id 21): closes it. The
 * same body as StateAccessor's id 21.
 */
class StateAction(private val state: MutableState<Any?>, @JvmField val id: Int) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}

/** Ends the stored session's credentials (all keys of the credential store, as a logout does). */
fun TokenRefresher.clearToken() = tokenStore.clear()

/** A string resource outside composition, under the name TaskRunCoroutine calls. */
object CoroutineUtils {
    @JvmStatic fun getString(id: Int, args: Array<out Any?>?): String = ResourceStrings.getString(id, args)
}

// AuthRepository.refreshImConfig (LoginSessionCoroutine.kt), written from it: the IM config call, whose path no
// first-commit file names (chosen here), the account's register status under the name it reads, the credential
// store's signed-in member, and the user_info DAO's write of the new-user expiry.

/** The IM config call (ApiClient.fetchImConfig). */
interface ImConfigApi {
    @retrofit2.http.POST("api/v1/im/config")
    suspend fun fetch(@retrofit2.http.Body request: Map<String, String> = emptyMap()): ApiResponse<ImConfigData>
}

/** The IM config's field refreshImConfig reads: when the account stops counting as a new user. */
@kotlinx.serialization.Serializable
data class ImConfigData(val newUserExpireAt: Long = 0L)

val UserSettings.status: RegisterStatus get() = registerStatus

/** The stored member id, while an access token is stored with it. */
fun CredentialStore.getUserIdIfLoggedIn(): Long? = getAccessToken()?.let { getMemberId()?.toLongOrNull() }

/** The user's row gets [expireAt] as its new-user expiry (a row is made for a user not stored yet). */
suspend fun SyncScheduler.updateUserExpire(userId: Long, expireAt: Long) = refreshAndStore(userId, expireAt)
