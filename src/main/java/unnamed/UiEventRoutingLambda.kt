package unnamed

// Cases 0 and 1 of ChatImageSaver, moved here unchanged (R8 merged them there with the chat's failed-image copy,
// case 2): case 0 routes UiEvents to callbacks held in State, case 1 handles form events.
class UiEventRoutingLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    var input: Any? = null
    val caseIndex: Int
    val directory: Any?
    val request: Any?
    val source: Any?
    val callbacks: Any?
    val image: Any?

    constructor(
        messageHost: MessageHost?,
        inputSession: InputSession,
        focusController: FocusController,
        formState: FormState,
        onSubmit: State,
        completion: Continuation?,
    ) : super(2, completion) {
        // Case 1 stores its arguments in these fields, and create casts them back in the same
        // order.
        caseIndex = 1
        directory = messageHost
        request = inputSession
        source = focusController
        callbacks = formState
        image = onSubmit
    }

    constructor(
        image: Any?,
        directory: Any?,
        request: Any?,
        source: Any?,
        callbacks: Any?,
        completion: Continuation?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.image = image
        this.directory = directory
        this.request = request
        this.source = source
        this.callbacks = callbacks
    }

    override fun create(value: Any?, completion: Continuation): Continuation {
        when (caseIndex) {
            0 -> {
                val saver = UiEventRoutingLambda(image, directory, request, source, callbacks, completion, 0)
                // input carries the first invoke argument, the event, into invokeSuspend.
                saver.input = value
                return saver
            }
            1 -> {
                val saver = UiEventRoutingLambda(
                    directory as MessageHost?,
                    request as InputSession,
                    source as FocusController,
                    callbacks as FormState,
                    image as State,
                    completion,
                )
                saver.input = value
                return saver
            }
            else -> WhenErrors.noBranchMatched()
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation) as UiEventRoutingLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val event = input as UiEvent?
                CoreHelpers.throwOnFailure(result)
                // Each callback is read from its State when the event arrives, so the latest
                // lambda is the one called.
                if (event == DismissUiEvent) {
                    ((image as State).value as Function0<*>).invoke()
                } else if (event is SelectUiEvent) {
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = (directory as State).value as Function1<Any?, Any?>
                    onSelect.invoke(event.id)
                } else if (event is OpenUiEvent) {
                    @Suppress("UNCHECKED_CAST")
                    ((request as State).value as Function1<Any?, Any?>).invoke(event.target)
                } else if (event is MessageUiEvent) {
                    val host = (source as State).value as MessageHost?
                    if (host != null) {
                        MessageHost.show(host, event.message)
                    }
                } else {
                    // An event of any other type, including null, fails as an unmatched when.
                    if (event !is ResultUiEvent) {
                        WhenErrors.noBranchMatched()
                        return null
                    }
                    @Suppress("UNCHECKED_CAST")
                    ((callbacks as State).value as Function1<Any?, Any?>).invoke(event.value)
                }
                return Unit
            }
            1 -> {
                val event = input as FormEvent?
                CoreHelpers.throwOnFailure(result)
                if (event is MessageFormEvent) {
                    val host = directory as MessageHost?
                    if (host != null) {
                        MessageHost.show(host, event.message)
                    }
                } else {
                    if (event !is SubmitFormEvent) {
                        WhenErrors.noBranchMatched()
                        return null
                    }
                    // Input is finished before the submit callback receives the value.
                    InputHelpers.finishInput(request as InputSession, source as FocusController, callbacks as FormState)
                    @Suppress("UNCHECKED_CAST")
                    ((image as State).value as Function1<Any?, Any?>).invoke(event.value)
                }
                return Unit
            }
            else -> WhenErrors.noBranchMatched()
        }
    }
}
