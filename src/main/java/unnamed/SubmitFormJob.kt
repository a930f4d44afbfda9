/*
 * Submits one stage of a profile form through the view model's repository. It passes the result to
 * vm.onResultReceived with a SubmitResultHandler tagged 1 for the basic stage (step 0) or 2 for
 * the detail stage (any other step).
 */
package unnamed

class SubmitFormJob(
    private val step: Int,
    private val vm: FormViewModel,
    private val form: ProfileUiState
) {
    suspend fun run() {
        when (step) {
            0 -> {
                // A null username is sent as an empty string, and a missing gender option defaults
                // to Gender.Male.
                val result = vm.profileRepository.submitBasic(
                    request = ProfileBasicRequest(
                        username = form.username ?: "",
                        gender = form.genderOption?.gender ?: Gender.Male
                    ),
                    onFinishResult = vm::finishSubmitting
                )
                vm.onResultReceived(result, SubmitResultHandler(vm, form, null, 1))
            }

            else -> {
                // A blank introduction, including one that is all whitespace, is replaced by
                // LengthUtils.defaultIntroduction().
                val result = vm.profileRepository.submitDetail(
                    request = ProfileDetailRequest(
                        country = form.country,
                        height = form.height,
                        introduction = form.introduction.ifBlank { LengthUtils.defaultIntroduction() }
                    ),
                    onFinishResult = vm::finishSubmitting
                )
                vm.onResultReceived(result, SubmitResultHandler(vm, form, null, 2))
            }
        }
    }
}
