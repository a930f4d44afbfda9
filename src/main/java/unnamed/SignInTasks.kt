package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// SignInViewModel's missing pieces, written from its calls.

private val Context.loginGuideDataStore: DataStore<Preferences> by preferencesDataStore("login_guide")

/**
 * The login guide's settings: whether the guide (the hint to try the other method after a failed
 * login) was shown, set when it is dismissed (MultiStepCoroutine kind 17), and the method of the
 * last finished sign-in.
 */
class ItemUpdate(context: Context) {
    private val store = context.applicationContext.loginGuideDataStore
    val key = booleanPreferencesKey("login_guide_shown")
    private val lastLoginMethod = stringPreferencesKey("last_login_method")

    /** Keeps [method] as the last one used to sign in. */
    suspend fun execute(method: LoginMethod) {
        store.edit { it[lastLoginMethod] = method.id }
    }

    /** True until the guide has been shown once. */
    suspend fun shouldShowLoginGuide(): Result<Boolean> = runCatching { store.data.first()[key] != true }
}

object RangeUtils {
    @JvmStatic fun clampMin(value: Long, min: Long): Long = value.coerceAtLeast(min)
}

val LoginResult<LoginResponse?>.isSuccess: Boolean get() = this is LoginResult.Success

/** The signed-in account's register status, null for a failed login. */
fun LoginResult<LoginResponse?>.registerStatus(): RegisterStatus? =
    (this as? LoginResult.Success)?.credential?.userInfo?.registerStatus

fun LoginResult<LoginResponse?>.userInfo(): AccountUserInfo? = (this as? LoginResult.Success)?.credential?.userInfo

fun AccountUserInfo.nickname(): String = nickname

fun AccountUserInfo.avatarUrl(): String = avatar

/** SignInViewModel's init (kind 6): the login options of the config repository, as the screen shows them. */
class ViewModelLaunchTask(
    private val viewModel: SignInViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> viewModel.showLoginOptions()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

/**
 * Loads the options unless the config repository holds them, then shows each version of them: an
 * entry whose method or style is unknown is left out ("quick_login" is the device login), the
 * entries are ordered by their sort and each method is kept once; the recommended entry gets the
 * badge (DispatchLambda3 kinds 12 to 16 map one entry each).
 */
internal suspend fun SignInViewModel.showLoginOptions() {
    if (credentialManager.loginOptions.value == null) credentialManager.loadLoginOptions()
    credentialManager.loginOptions.filterNotNull().collect { options ->
        loginOptions = options
        val entries = options.buttons.mapNotNull { entry ->
            val method = if (entry.loginMethod == "quick_login") LoginMethod.DeviceLogin else LoginMethod.fromValue(entry.loginMethod)
            val style = when (entry.entryType) {
                "bar" -> OptionStyle.BAR
                "circle" -> OptionStyle.CIRCLE
                else -> null
            }
            if (method != null && style != null) Triple(entry, method, style) else null
        }.sortedBy { it.first.sort }.distinctBy { it.second }
        val recommended = entries.firstOrNull { it.first.isRecommended }?.second
        if (entries.isNotEmpty()) {
            state.update { current ->
                current.copy(
                    loginButtons = entries.map { LoginOption(it.second, it.third) },
                    circleButtonsExpanded = !options.circleButtonsCollapsed,
                    loginBadge = recommended?.let { LoginHint(it, OptionBadge.RECOMMENDED) },
                )
            }
        }
    }
}

/**
 * SignInViewModel.requestSignIn's task (kind 13): the login through the repository. A success
 * and a cancel by the user finish the sign-in; any other failure shows its message (or the login
 * guide). The loading mark is cleared however it ends.
 */
class MultiStepCoroutine2(
    private val viewModel: SignInViewModel,
    private val method: LoginMethod,
    private val activity: Context,
    private val host: LoginHost,
    private val source: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 13) throw IllegalArgumentException("kind $kind")
        try {
            val result = try {
                viewModel.repository.loginWithProvider(method, activity, host, source)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                LoginResult.Failure(BusinessError(error.message, error))
            }
            when {
                result is LoginResult.Success -> viewModel.signIn(method, result, false)
                result is LoginResult.Failure && result.error == AuthorizationCanceled -> viewModel.signIn(method, result, true)
                result is LoginResult.Failure -> viewModel.signInWithToken(method, SignInViewModel.errorMessage(result.error, method))
            }
        } finally {
            viewModel.state.update { it.copy(loadingLoginType = null) }
        }
    }
}
