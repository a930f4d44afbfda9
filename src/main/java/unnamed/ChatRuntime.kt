/*
 * Assembles the runtime behind a chat web bridge: the constructor pulls dependencies from the
 * application's component, builds a file picker and an upload manager, and registers a fixed list
 * of bridge methods, event handlers and event names in a BridgeEventManager. After construction,
 * dispatch hands JSON events to that manager, and timestamp reads the manager's clock under the
 * manager's lock. The upload manager is shared by the two camera upload functions and one upload
 * event handler, so uploads started from the page and their progress events go through the same
 * controller.
 */
package unnamed

import android.content.MutableContextWrapper
import kotlinx.serialization.json.JsonObject

class ChatRuntime(
    host: MutableContextWrapper,
    fileGateway: ContextHolder2,
    conversationLoader: ApiUrlResolver,
    scope: DispatchingSuspendLambda,
    resources: SuspendTask,
    client: MessageStore,
    processLifecycle: ProcessLifecycle,
    messageStore: MessageStore,
) {
    /**
     * Kept exactly as passed to the constructor; the separate client argument is used only by the
     * bridge entries that take it.
     */
    val store: MessageStore
    val config: FilePickerController
    val controller: UploadManager
    /**
     * Assigned as the last step of init; timestamp and dispatch both go through it, so reaching
     * either from code that runs during construction would throw for an uninitialized lateinit
     * property.
     */
    lateinit var dispatcher: BridgeEventManager
    var started: Boolean = false

    /**
     * Read while holding the dispatcher's lock, so it is consistent with any other code that
     * synchronizes on that same lock object.
     */
    val timestamp: Long
        get() {
            val current = dispatcher
            return synchronized(current.lock) {
                current.clock.lastTimestamp
            }
        }

    init {
        this.store = messageStore
        val applicationContext = host.applicationContext
        // Resolved from the application context rather than the host, then cast below to the
        // concrete component type to reach its providers.
        val entryPoint = EntryPointResolver.get(
            applicationContext,
            ChatEntryPoint::class.java,
        ) as ChatEntryPoint
        val picker = FilePickerController()
        // The empty key prefix is set before the picker is attached to the host and before it is
        // handed to the upload manager.
        picker.keyPrefix = ""
        picker.attachToContext(host)
        this.config = picker
        val fileLoader = ContextFileLoader(applicationContext)
        val component = entryPoint as AppComponentImpl
        val uploadApi = component.uploadApiProvider.get() as UploadApi
        val runtimeCallback = RuntimeCallback(this, 2)
        val caseDispatch = CaseDispatchFunction(
            18,
            fileGateway,
            processLifecycle,
        )
        val runtimeListener = RuntimeListener(this, 1)
        // Built after config so it receives the configured picker; it must exist before the method
        // and handler lists below, since both hand it on.
        this.controller = UploadManager(
            fileGateway,
            this.config,
            fileLoader,
            uploadApi,
            runtimeCallback,
            caseDispatch,
            runtimeListener,
        )
        val sessionStateManager = component.sessionStateManagerProvider.get() as SessionStateManager
        val credentialStore = component.credentialStoreProvider.get() as CredentialStore
        val sessionBridge = JsBridgeFunction(sessionStateManager, credentialStore)
        val loginStateManager = component.sessionStateManagerProvider.get() as SessionStateManager
        val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
        val loginUserInfo = accountRepository::getLoginUserInfo
        val loginSettings = component.appSettingsProvider.get() as AppSettings
        val loginBridge = WebBridgeMethod(loginStateManager, loginUserInfo, loginSettings)
        val contextSettings = component.appSettingsProvider.get() as AppSettings
        val settingsBridge = JsBridgeFunction(applicationContext, contextSettings)
        val collectionRequestHelper = component.collectionRequestHelperProvider.get() as CollectionRequestHelper
        val collectionHandler = SimpleBridgeHandler(collectionRequestHelper)
        val scopedHandler3 = ScopedBridgeHandler(scope, 3)
        val scopedHandler0 = ScopedBridgeHandler(scope, 0)
        val contextHandler = SimpleBridgeHandler(applicationContext)
        val settings = component.appSettingsProvider.get() as AppSettings
        val settingsHandler = SimpleBridgeHandler(settings)
        val clientBridge = JsBridgeFunction(applicationContext, client)
        val scopedHandler2 = ScopedBridgeHandler(scope, 2)
        val clientMethod = WebBridgeMethod(applicationContext, client, scope)
        val scopedHandler1 = ScopedBridgeHandler(scope, 1)
        val scopedHandler4 = ScopedBridgeHandler(scope, 4)
        val sessionRequestHandler = component.sessionRequestHandlerProvider.get() as SessionRequestHandler
        val requestSender = BusinessRequestSender(sessionRequestHandler)
        val sendRequestHandler = SendRequestHandler(requestSender)
        val conversationBlock = BridgeSuspendBlock(
            conversationLoader,
            client,
            this,
            scope,
            null,
            23,
        )
        // The two CameraUploadFunction entries share one controller and differ only in their second
        // argument.
        val methods = listOf<BridgeMethod>(
            sessionBridge,
            loginBridge,
            settingsBridge,
            collectionHandler,
            scopedHandler3,
            scopedHandler0,
            contextHandler,
            settingsHandler,
            clientBridge,
            scopedHandler2,
            clientMethod,
            scopedHandler1,
            scopedHandler4,
            sendRequestHandler,
            SimpleBridgeHandler(conversationBlock),
            CameraUploadFunction(this.controller, 0),
            CameraUploadFunction(this.controller, 1),
        )
        val scopedEvents0 = ScopedEventHandler(scope, 0)
        val scopedEvents1 = ScopedEventHandler(scope, 1)
        val scopedEvents2 = ScopedEventHandler(scope, 2)
        val defaultEvents = DefaultEventHandler()
        val uploadEvents = UploadEventHandler()
        val mapHandler = component.mapHandlerProvider.get() as MapHandler
        val mapEvents = MapEventHandler(mapHandler, 0)
        // The two MapEventHandler entries each call the map handler provider separately and differ
        // only in their second argument; the last entry is the only handler given the upload
        // controller.
        val handlers = listOf<BridgeEventHandler>(
            scopedEvents0,
            scopedEvents1,
            scopedEvents2,
            defaultEvents,
            uploadEvents,
            mapEvents,
            MapEventHandler(component.mapHandlerProvider.get() as MapHandler, 1),
            UploadEventHandler(this.controller),
        )
        // Only these five event names are passed to the registry, alongside the method and handler
        // lists.
        val eventNames = setOf(
            "lifecycleChanged",
            "nativeBack",
            "refresh",
            "fileUploadProgress",
            "filesUploadProgress",
        )
        this.dispatcher = BridgeEventManager(
            BridgeRegistry(
                methods,
                handlers,
                eventNames,
            ),
            fileGateway,
            resources,
        )
    }

    /**
     * Forwards the JSON event and its chunk id unchanged to the dispatcher's emitEvent; this needs
     * init to have finished, since dispatcher is lateinit.
     */
    fun dispatch(
        event: JsonObject,
        chunkId: String,
    ) {
        dispatcher.emitEvent(
            event,
            chunkId,
        )
    }
}
