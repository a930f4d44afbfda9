/*
 * Runs one of two image-request actions as a no-argument function. Both create and register a
 * request, then reset the flow's UI state to idle if its step allows it, set the step to
 * ActiveStep and publish a new state. Type 0 publishes the request's items and count, and any
 * other type publishes only the image reference.
 */
package unnamed

class StateUpdater2(
    private val type: Int,
    private val vm: ImagePickHandle
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                val image = vm.createRequest()
                vm.onRequest(image)
                val current = vm.flow
                val status = current.uiState
                val src = image.multiple
                val id = image.items
                // Clamps the count to at least 1, so a count of 0 or -3 becomes 1.
                val qty = image.count.coerceAtLeast(1)
                val ext = PhotoHelper.buildImageRef(image)
                val cfg = current.config
                // Only restart from an idle state or from one of the resettable steps.
                if (status.value != IdleUiState) {
                    // A non-idle state is reset only when the step is IdleStep, CompletedStep or
                    // FailedStep. Otherwise it returns with the request already registered and the
                    // step and state unchanged.
                    if (current.currentStep() !is IdleStep && current.currentStep() !is CompletedStep && current.currentStep() !is FailedStep) return
                    status.value = IdleUiState
                }
                current.setStep(ActiveStep)
                status.value = ImageReadyUiState(src,
                    id,
                    qty,
                    cfg.source.id,
                    lcAnalyzing = false,
                    showAnalyzeButton = true,
                    errorMessage = null,
                    originalImageUri = ext
                )
            }

            else -> {
                val image = vm.createRequest()
                vm.onRequest(image)
                val current = vm.flow
                val ext = PhotoHelper.buildImageRef(image)
                val cfg = current.config
                val status = current.uiState
                if (status.value != IdleUiState) {
                    if (current.currentStep() !is IdleStep && current.currentStep() !is CompletedStep && current.currentStep() !is FailedStep) return
                    status.value = IdleUiState
                }
                current.setStep(ActiveStep)
                // Unlike type 0, this state carries no items or count, only the image reference
                // and source id.
                status.value = ImageOnlyUiState(ext, cfg.source.id)
            }
        }
    }
}
