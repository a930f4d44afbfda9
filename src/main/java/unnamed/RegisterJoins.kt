package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The register screen (RegisterScreenKt, RegisterContentLambda) and what it calls that is written
// nowhere, from its callers. FormViewModel is the register view model (RegisterScreenKt named it
// ProfileSetupViewModel, ComposeContentLambda2 RegisterViewModel), FormState its state, FormStep its steps.

/**
 * The register screen's colours: the app's palette survives nowhere (README), so these are readable placeholders:
 * [primary] the buttons and reached steps, [onPrimary] text on them, [content] the page's content colour.
 */
object AppColors {
    @JvmField val primary: Long = Color(0xFF7B5CFA).value.toLong()
    @JvmField val onPrimary: Long = Color.White.value.toLong()
    @JvmField val content: Long = Color(0xFF1A1A1A).value.toLong()
}

/** The view-model factory of an owner (hilt's createHiltViewModelFactory): the owner's default factory, the graph's map. */
object cd {
    @JvmStatic fun s(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
}

/** FormState.copy as Kotlin's copy$default takes it for Java (bit n of [mask] set: field n keeps its value); the 17 first fields. */
object FormStates {
    @JvmStatic fun copy(
        state: FormState, step: FormStep?, previousStep: FormStep?, nickname: String?, gender: Gender?, birthday: String?,
        region: String?, genderSkipped: Boolean, avatarUploading: Boolean, pickerVisible: Boolean, avatar: String?,
        tags: Set<String>?, nicknameSuggestions: List<String>?, bio: String?, config: FormConfig?, submitting: Boolean,
        loading: Boolean, locked: Boolean, mask: Int,
    ): FormState {
        fun keep(bit: Int) = mask and (1 shl bit) != 0
        return state.copy(
            step = if (keep(0)) state.step else step!!,
            previousStep = if (keep(1)) state.previousStep else previousStep,
            nickname = if (keep(2)) state.nickname else nickname!!,
            gender = if (keep(3)) state.gender else gender,
            birthday = if (keep(4)) state.birthday else birthday!!,
            region = if (keep(5)) state.region else region!!,
            genderSkipped = if (keep(6)) state.genderSkipped else genderSkipped,
            avatarUploading = if (keep(7)) state.avatarUploading else avatarUploading,
            pickerVisible = if (keep(8)) state.pickerVisible else pickerVisible,
            avatar = if (keep(9)) state.avatar else avatar,
            tags = if (keep(10)) state.tags else tags!!,
            nicknameSuggestions = if (keep(11)) state.nicknameSuggestions else nicknameSuggestions!!,
            bio = if (keep(12)) state.bio else bio!!,
            config = if (keep(13)) state.config else config!!,
            submitting = if (keep(14)) state.submitting else submitting,
            loading = if (keep(15)) state.loading else loading,
            locked = if (keep(16)) state.locked else locked,
        )
    }
}

// ---- restart lambdas: each re-runs its function with the caller's flags, forced ----

class StepContentBlock(
    private val step: FormStep, private val selectedCount: Int, private val maxCount: Int, private val enabled: Boolean,
    private val loading: Boolean, private val onNext: Function0<*>, private val onGuideClick: Function0<*>,
    private val modifier: Modifier?, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = RegisterScreenKt.StepContent(
        step, selectedCount, maxCount, enabled, loading, onNext, onGuideClick, modifier, composer, KeyUtils.updateChangedFlags(changed or 1),
    )
}

class ActionButtonBlock(
    private val onClick: Function0<*>, private val enabled: Boolean, private val loading: Boolean, private val modifier: Modifier?,
    private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        RegisterScreenKt.ActionButton(onClick, enabled, loading, modifier, composer, KeyUtils.updateChangedFlags(changed or 1), defaults)
}

class RegisterPageBlock(
    private val state: FormState, private val onNext: Function0<*>, private val onNameChange: Function1<*, *>,
    private val onAvatarChange: Function1<*, *>, private val onShuffleName: Function0<*>, private val onSkipGender: Function0<*>,
    private val onConfirmBirthday: Function0<*>, private val onBirthdayChange: Function1<*, *>, private val onGenderChange: Function1<*, *>,
    private val onInterestToggle: Function1<*, *>, private val onBioChange: Function1<*, *>, private val onGuideClick: Function0<*>,
    private val route: String?, private val modifier: Modifier, private val changed: Int, private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = RegisterScreenKt.RegisterPage(
        state, onNext, onNameChange, onAvatarChange, onShuffleName, onSkipGender, onConfirmBirthday, onBirthdayChange, onGenderChange,
        onInterestToggle, onBioChange, onGuideClick, route, modifier, composer, KeyUtils.updateChangedFlags(changed or 1), KeyUtils.updateChangedFlags(changed1),
    )
}

class ViewModelScreenBlock(
    private val mode: RegisterStatus?, private val source: String?, private val extra: String?, private val modifier: Modifier?,
    private val onNavigate: Function1<*, *>, private val onComplete: Function1<*, *>, private val viewModel: FormViewModel?,
    private val onMessage: Function1<*, *>, private val route: String?, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = RegisterScreenKt.ViewModelScreen(
        mode, source, extra, modifier, onNavigate, onComplete, viewModel, onMessage, route, composer, KeyUtils.updateChangedFlags(changed or 1),
    )
}

class StepIndicatorBlock(
    private val step: FormStep, private val changed: Int, private val defaults: Int, private val modifier: Modifier?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        RegisterScreenKt.StepIndicator(step, modifier, composer, KeyUtils.updateChangedFlags(changed or 1))
}

/**
 * The steps' content of RegisterPage (a lowered lambda it invokes with the composer): the step indicator and the step's
 * page (RegisterStepPages.kt), its callbacks in RegisterPage's order (FormViewModel's references, RegisterContentLambda).
 */
class StepsBlock(
    private val state: FormState, private val onGenderChange: Function1<*, *>, private val onAvatarPicked: Function1<*, *>,
    private val route: String?, private val onNameChange: Function1<*, *>, private val onShuffleName: Function0<*>,
    private val onSkipGender: Function0<*>, private val onConfirmBirthday: Function0<*>, private val onBirthdayChange: Function1<*, *>,
    private val onInterestToggle: Function1<*, *>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.callComposable {
                RegisterStepPage(
                    state, { (onGenderChange as Function1<Gender, Any?>)(it) }, { (onAvatarPicked as Function1<java.io.File, Any?>)(it) },
                    { (onNameChange as Function1<String, Any?>)(it) }, { onShuffleName() }, { onSkipGender() }, { onConfirmBirthday() },
                    { (onBirthdayChange as Function1<String, Any?>)(it) }, { (onInterestToggle as Function1<Long, Any?>)(it) },
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** The bio step's input (RegisterPage's Bio step) and the scaffold's overlay slot of the register screen. */
object BioSection {
    /** The register scaffold's overlay: nothing is drawn over the page. */
    @JvmField val defaultSlot: Function3<Any?, Composer, Int, Unit> = { _, _, _ -> }

    /** The bio text field: the text goes to [onChange] (which keeps it within [maxLength]), with its count. */
    @JvmStatic fun BioInput(
        bio: String, maxLength: Int, onChange: Function1<*, *>, modifier: Modifier, route: String?, composer: Composer, changed: Int,
    ) = composer.callComposable {
        @Suppress("UNCHECKED_CAST")
        OutlinedTextField(
            value = bio, onValueChange = { (onChange as Function1<String, Any?>).invoke(it) }, modifier = modifier,
            supportingText = { Text("${bio.length}/$maxLength") },
        )
    }
}

/** The register screen's top bar (the scaffold's title slot, kind 15): a back button, handled as the system back. */
class DialogContent(
    private val uiState: MutableState<*>, private val dispatcher: OnBackPressedDispatcher?, private val onBack: Function0<*>,
    private val model: FormViewModel, private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.callComposable {
        IconButton({ dispatcher?.onBackPressed() ?: onBack.invoke() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}

/** The back handler's callback (FunctionWrapper 11): runs the screen's back action. */
class FunctionWrapper(private val kind: Int, private val action: Function0<*>) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}

/** ViewModelScreen's start effect: the step the account has reached and the name and avatar sign-in gave. */
class ProfileInitEffect(
    private val model: FormViewModel, private val mode: RegisterStatus?, private val source: String?, private val extra: String?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.prepare(mode, source, extra)
}

/** ViewModelScreen's events: each message goes to [onMessage], the finished form to [onComplete]. */
class ProfileEventEffect(
    private val model: FormViewModel, private val onMessage: Function1<*, *>, private val onComplete: Function1<*, *>,
    completion: Continuation<*>?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { model.messages.collect { (onMessage as Function1<String, Any?>).invoke(it) } }
        model.events.collect { (onComplete as Function1<Unit, Any?>).invoke(it) }
    }
}

/** ViewModelScreen's keyboard effect: the keyboard is put away whenever the step changes. */
class ControllerEffect(
    private val model: FormViewModel, private val controller: SoftwareKeyboardController?, completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.state.map { it.step }.distinctUntilChanged().collect { controller?.hide() }
    }
}

/** ViewModelScreen's disposable effect on the view model: nothing of the view model is released with the screen. */
class ViewModelDisposer(private val model: FormViewModel, private val kind: Int) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {}
}

/** The coroutine ProfileNavigationAction starts when the back action leaves the first step: the form is not in flight any more. */
class FormViewModelTask(private val viewModel: FormViewModel, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetState()
}

/** The bound reference viewModel::goNext (FormViewModel.submit), with its default: not skipped. */
class GoNextRef(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : Function0<Unit> {
    override fun invoke() = (receiver as FormViewModel).submit(false)
}

/** The bound one-argument references of the register content, by kind. */
class RegisterFunctionRef1(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val viewModel = receiver as FormViewModel
        return when (kind) {
            0 -> viewModel.updateBio(arg as String)
            1 -> viewModel.updateName(arg as String)
            2 -> viewModel.onAvatarPicked(arg as java.io.File)
            3 -> viewModel.updateDateOfBirth(arg as String)
            4 -> viewModel.updateGender(arg as Gender)
            else -> viewModel.toggleInterest(arg as Long)
        }
    }
}

/** The bound no-argument references of the register content, by kind. */
class BoundFunctionRef0(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as FormViewModel
        when (kind) {
            8 -> viewModel.showCompleteProfileTips()
            9 -> viewModel.reopenBirthOptions()
            10 -> viewModel.onSkipProfile()
            else -> viewModel.shuffleName()
        }
    }
}

/** The register content's two actions (RegisterPage's fifth and sixth callbacks): 0 skips the gender, 1 asks to confirm the birthday. */
class RegisterLambda(private val viewModel: FormViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() = if (kind == 0) viewModel.skipGender() else viewModel.showBirthdayConfirm()
}

/** The birthday confirmation's confirm. */
class BirthdayConfirmLambda(
    private val viewModel: FormViewModel, private val onFinished: Function1<*, *>, private val uiState: State<*>, private val kind: Int,
) : Function0<Unit> {
    override fun invoke() = viewModel.confirmBirthday()
}
