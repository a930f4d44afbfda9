/*
 * Drives a five-step registration form: Profile, BasicInfo, Guide, Interests and Bio. All screen
 * state is one FormState held in stateFlow and replaced through copy inside update. User messages
 * and a completion event go out on two separate shared flows. Init loads the form config, nickname
 * suggestions and session flag, and mirrors the uploader's progress and uploaded URL into the
 * state. submit checks the current step against the loaded FormConfig, sets submitting, saves
 * through the router and on success moves step forward, recording previousStep. Bio's success
 * emits on events instead of moving forward.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FormViewModel(
    private val repository: AlbumUploader,
    private val router: RegisterRepository,
    private val settings: AuthSession
) : BaseViewModel() {
    private var loaded = false
    /**
     * Holds nickname suggestions, not interest tags: loadNicknameSuggestions fills it and
     * shuffleName cycles through it. It stays empty until that load finishes.
     */
    private var selectedTags: List<String> = emptyList()
    val stateFlow: MutableStateFlow<FormState>
    val state: StateFlow<FormState>

    init {
        // selectedTags is still empty here, so the nickname starts empty until suggestions arrive.
        val nickname = selectedTags.getOrNull(0) ?: ""
        val region = ProfileDefaults.region()
        // Locale.US keeps the calendar and the yyyy-MM-dd output independent of the device locale.
        // The default is the same month and day twenty years earlier.
        val calendar = Calendar.getInstance(Locale.US)
        // The default birthday lies twenty years back.
        calendar.add(Calendar.YEAR, -20)
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        // The arguments are positional, so their order must match FormState's constructor. config
        // starts as a default FormConfig until the router's copy loads.
        stateFlow = MutableStateFlow(
            FormState(
                FormStep.Profile, null, nickname, null, birthday, region, false, false, false, null,
                emptySet(), selectedTags, "", FormConfig(), true, false, false, false
            )
        )
        state = stateFlow.asStateFlow()
    }

    /**
     * There is no replay, so a message emitted while nothing collects is lost. The one-slot buffer
     * lets an emit go ahead without waiting for a slow collector.
     */
    private val messageFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = messageFlow.asSharedFlow()
    /**
     * With no buffer, emit suspends until the collectors take the event. Without a subscriber, the
     * event is dropped.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = eventFlow.asSharedFlow()

    init {
        // These five coroutines run side by side, and the order in which they finish is not fixed.
        viewModelScope.launch {
            val config = router.loadFormConfig()
            // This also clears submitting, so a submit guard set before the config arrived is
            // lifted.
            stateFlow.update { it.copy(config = config, submitting = false) }
        }
        viewModelScope.launch {
            repository.uploading.collect { uploading ->
                stateFlow.update { it.copy(avatarUploading = uploading) }
            }
        }
        viewModelScope.launch {
            repository.uploadedUrls.collect { url ->
                stateFlow.update { it.copy(avatar = url) }
            }
        }
        // Overwrites whatever nickname is present when the load ends, including one from prepare
        // or the user, unless the list is empty.
        viewModelScope.launch {
            selectedTags = router.loadNicknameSuggestions()
            stateFlow.update { it.copy(nickname = selectedTags.getOrNull(0) ?: it.nickname) }
        }
        viewModelScope.launch {
            loaded = settings.hasSession()
        }
    }

    fun resetState() {
        stateFlow.update { it.copy(submitting = false) }
    }

    /**
     * skip matters only for Interests and Bio, where it bypasses the checks and saves an empty set
     * or an empty bio. Calls are ignored while submitting or locked and refused while the avatar
     * uploads. A failed check shows a message and leaves the state unchanged.
     */
    fun submit(skip: Boolean) {
        // The save coroutines send this snapshot, so edits made during a save are not included.
        val value = stateFlow.value
        val submitting = value.submitting
        val tags = value.tags
        val config = value.config
        if (submitting || value.locked) {
            return
        }
        if (value.avatarUploading) {
            showMessage("The avatar is uploading, please wait")
            return
        }
        when (value.step) {
            FormStep.Profile -> {
                // Gender is required only when the config asks for it and the user has not chosen
                // to skip it.
                if (!value.genderSkipped && config.requireGender && value.gender == null) {
                    showMessage("Please choose your gender")
                    return
                }
                if (config.requireAvatar) {
                    val avatar = value.avatar
                    // A blank URL counts as no avatar.
                    if (avatar == null || avatar.isBlank()) {
                        showMessage("Please upload avatar")
                        return
                    }
                }
                markSubmitting()
                viewModelScope.launch {
                    // runCatching turns any exception from the save into a failed Result for
                    // handleResult.
                    val result = runCatching { router.saveProfile(value) }
                    // submitting is cleared before the outcome is handled, on success and on
                    // failure alike.
                    resetState()
                    handleResult(result) {
                        stateFlow.update { it.copy(step = FormStep.BasicInfo, previousStep = value.step) }
                    }
                }
            }
            FormStep.BasicInfo -> {
                val minLength = config.minNicknameLength
                val maxLength = config.maxNicknameLength
                val nickname = value.nickname
                // Lengths count UTF-16 chars. Example with min 2 and max 12: a one-char name gets
                // the minimum message, a 13-char name the maximum one.
                if (nickname.length < minLength) {
                    showMessage("\u6700\u5c11\u9700\u8981\u8f93\u5165${minLength}\u4e2a\u5b57\u7b26")
                    return
                }
                if (nickname.length > maxLength) {
                    showMessage("\u6700\u591a\u53ea\u80fd\u8f93\u5165${maxLength}\u4e2a\u5b57\u7b26")
                    return
                }
                if (value.birthday.isBlank()) {
                    showMessage("Please choose your birthday")
                    return
                }
                markSubmitting()
                viewModelScope.launch {
                    val result = runCatching { router.saveBasicInfo(value) }
                    resetState()
                    handleResult(result) {
                        stateFlow.update { it.copy(step = FormStep.Guide, previousStep = value.step) }
                    }
                }
            }
            // Guide moves forward with no save and no submitting flag, and it hides the picker.
            FormStep.Guide -> {
                stateFlow.update {
                    it.copy(step = FormStep.Interests, previousStep = value.step, pickerVisible = false)
                }
            }
            FormStep.Interests -> {
                if (!skip) {
                    val minTags = config.minTags
                    // The tag count must fall within the config's inclusive minTags to maxTags
                    // range.
                    if (tags.size < minTags) {
                        showMessage("\u6700\u5c11\u9700\u8981\u9009\u62e9${minTags}\u4e2a\u6807\u7b7e")
                        return
                    }
                    val maxTags = config.maxTags
                    if (tags.size > maxTags) {
                        showMessage("\u6700\u591a\u53ea\u80fd\u9009\u62e9${maxTags}\u4e2a\u6807\u7b7e")
                        return
                    }
                }
                markSubmitting()
                viewModelScope.launch {
                    val result = runCatching { router.saveTags(if (skip) emptySet() else value.tags) }
                    resetState()
                    handleResult(result) {
                        stateFlow.update { it.copy(step = FormStep.Bio, previousStep = value.step) }
                    }
                }
            }
            FormStep.Bio -> {
                val current = stateFlow.value
                if (!skip) {
                    val length = current.bio.length
                    val maxLength = current.config.maxBioLength
                    if (length > maxLength) {
                        showMessage("\u6700\u591a\u53ea\u80fd\u8f93\u5165${maxLength}\u4e2a\u5b57")
                        return
                    }
                }
                markSubmitting()
                viewModelScope.launch {
                    val result = runCatching { router.saveBio(if (skip) "" else current.bio) }
                    resetState()
                    handleResult(result) {
                        // On success Bio leaves step unchanged and signals completion through
                        // events.
                        eventFlow.emit(Unit)
                    }
                }
            }
        }
    }

    // Runs onSuccess for a successful result, otherwise shows the failure message.
    private suspend fun <T> handleResult(result: Result<T>, onSuccess: suspend () -> Unit) {
        if (result.isSuccess) {
            onSuccess()
            return
        }
        // An exception without a message falls back to the generic failure string.
        val message = result.exceptionOrNull()?.message
            ?: ResourceStrings.get(R.string.common_action_failed, null)
        showMessage(message)
    }

    fun setLoading(isLoading: Boolean) {
        stateFlow.update { it.copy(loading = isLoading) }
    }

    private fun showMessage(message: String) {
        // Each message gets its own coroutine, so callers that are not suspend functions can use
        // it without waiting.
        viewModelScope.launch {
            messageFlow.emit(message)
        }
    }

    private fun markSubmitting() {
        stateFlow.update { it.copy(submitting = true) }
    }

    // The register screen's callbacks (RegisterContentLambda's references and RegisterLambda); their
    // bodies survive nowhere and were written from the names and the state they touch.

    /** The first step the register status leaves open, and what sign-in gave (ProfileInitEffect). */
    fun prepare(status: RegisterStatus?, avatarUrl: String?, nickName: String?) {
        // Any other status, including null, starts at Profile.
        val step = when (status) {
            RegisterStatus.ProfileDetailPending -> FormStep.BasicInfo
            RegisterStatus.InterestPending -> FormStep.Interests
            RegisterStatus.IntroPending -> FormStep.Bio
            else -> FormStep.Profile
        }
        // A null or blank avatar or nickname from sign-in keeps the current value.
        stateFlow.update {
            it.copy(
                step = step,
                avatar = avatarUrl?.takeIf { url -> url.isNotBlank() } ?: it.avatar,
                nickname = nickName?.takeIf { name -> name.isNotBlank() } ?: it.nickname,
            )
        }
    }

    /** Takes the name while it is within the server's length. */
    fun updateName(name: String): Boolean {
        // A name that is too long is refused, with false returned and the old name kept. The
        // minimum length is only checked in submit.
        if (name.length > stateFlow.value.config.maxNicknameLength) return false
        stateFlow.update { it.copy(nickname = name) }
        return true
    }

    /** Uploads the picked photo; the uploaded URL becomes the avatar (init's collector). */
    fun onAvatarPicked(file: java.io.File) {
        // Returns at once, and the avatar changes only when the uploader's uploadedUrls emits.
        viewModelScope.launch { repository.uploadAvatar(file) }
    }

    /** The next suggested nickname. */
    fun shuffleName() {
        if (selectedTags.isEmpty()) return
        // Moves to the suggestion after the current nickname and wraps round. A nickname not in
        // the list gives indexOf -1, so the first suggestion is picked. Example: with three
        // suggestions and the third current, (2 + 1) % 3 picks index 0.
        stateFlow.update { it.copy(nickname = selectedTags[(selectedTags.indexOf(it.nickname) + 1) % selectedTags.size]) }
    }

    fun updateDateOfBirth(date: String) {
        stateFlow.update { it.copy(birthday = date) }
    }

    fun updateGender(gender: Gender) {
        // Picking a gender undoes an earlier skip.
        stateFlow.update { it.copy(gender = gender, genderSkipped = false) }
    }

    fun skipGender() {
        // Once skipped, a null gender passes the gender check in submit.
        stateFlow.update { it.copy(gender = null, genderSkipped = true) }
    }

    fun toggleInterest(id: Long) {
        // Interest ids are kept as decimal strings, and each call adds the id or removes it if
        // present.
        val tag = id.toString()
        stateFlow.update { it.copy(tags = if (tag in it.tags) it.tags - tag else it.tags + tag) }
    }

    /** Takes the bio while it is within the server's length. */
    fun updateBio(bio: String): Boolean {
        // As in updateName: a bio that is too long is refused and the old bio is kept.
        if (bio.length > stateFlow.value.config.maxBioLength) return false
        stateFlow.update { it.copy(bio = bio) }
        return true
    }

    fun showCompleteProfileTips() {
        stateFlow.update { it.copy(pickerVisible = true) }
    }

    fun onSkipProfile() {
        stateFlow.update { it.copy(pickerVisible = false) }
    }

    fun showBirthdayConfirm() {
        stateFlow.update { it.copy(birthdayConfirmVisible = true) }
    }

    /** The birthday confirmation's cancel: the dialog closes, the birthday stays open to change. */
    fun reopenBirthOptions() {
        stateFlow.update { it.copy(birthdayConfirmVisible = false) }
    }

    /** The birthday confirmation's confirm: the dialog closes and the step is saved. */
    fun confirmBirthday() {
        stateFlow.update { it.copy(birthdayConfirmVisible = false) }
        // Goes through submit's full checks for whatever step is current, not only BasicInfo.
        submit(false)
    }
}
