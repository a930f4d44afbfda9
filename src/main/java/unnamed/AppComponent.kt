package unnamed

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.RetainedComponentEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.work.WorkerAssistedFactory
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvodor.core.database.AnalyticsDatabase
import com.lorvodor.core.download.DownloadDatabase
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The application's dependency graph, written by hand (the first commit's is generated and
 * obfuscated: `ww1` in ViewModelFactory). Each dependency has one provider; singletons are made on
 * their first get() and kept. Hilt's runtime reaches it for the activity-retained scope.
 */
class AppComponent(application: Application) : GeneratedComponent, RetainedComponentEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    private fun <T : Any> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    @JvmField val context: Context = application

    /** The graph's process-wide scope (`ww1.x`); one failed job does not cancel the others. */
    @JvmField val appScope: Provider<CoroutineScope> = single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    // The signed-in SDK initializer: the IM SDK's hold, the chat repository over it, the
    // auth repository, LitoApplication.authenticatedSdkInitializer and its session watcher.
    @JvmField val imSdkManagerProvider: Provider<ImSdkManager> = single { ImSdkManager() }

    @JvmField val appRepositoryProvider: Provider<AppRepository> = single {
        TencentImChatRepository(context, imSdkManagerProvider.get(), appScope.get(), uploadApiProvider.get())
    }

    /**
     * The sign-in repository (DependencyFactory's `ww1.N`). Its login log reports go out as
     * ResumableCoroutine kind 7 sends them (the upload API's report call with the user id); its analytics
     * events go to the analytics dispatcher.
     */
    @JvmField val authRepositoryProvider: Provider<AuthRepository> = single {
        val handler = sessionRequestHandlerProvider.get()
        val device = deviceInfoCollectorProvider.get()
        val reports = object : EventBus {
            override suspend fun reportLog(userId: Long?, event: LogReportRequest) {
                val api = uploadApiProvider.get()
                if (userId == null) api.getStatus(event) else api.submit(event, userId)
            }
        }
        AuthRepository(
            setOf(GoogleAuthProvider(DeepLinkValidator), FacebookAuthProvider(lito.facebook.FacebookLoginStandIn)), handler, credentialStoreProvider.get(), sessionStateManagerProvider.get(),
            apiClientProvider.get(), tokenRefresherProvider.get(), analyticsDispatcherProvider.get(), appConfigRepositoryProvider.get(),
            device, trustDeviceClientProvider.get(), reports, appScope.get(), litoDatabaseProvider.get().userInfoDao(),
        )
    }

    /** LitoApplication.authenticatedSdkInitializer: the IM login (SessionViewModel). */
    @JvmField val authenticatedSdkInitializerProvider: Provider<AuthenticatedSdkInitializer> = single {
        SessionViewModel(
            sessionStateManagerProvider.get(), credentialStoreProvider.get(), authRepositoryProvider.get(),
            appRepositoryProvider.get(), CoroutineDispatcherHolder, imSdkManagerProvider.get(),
        )
    }

    /**
     * LitoApplication.sessionWatcher: a member's login starts the IM login (SessionViewModel.loginWhenReady). With the
     * watcher, the IM notices' handling (NotifyHandler) starts on the graph's scope.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val sessionWatcherProvider: Provider<SessionWatcher> = single {
        appScope.get().launch { notifyHandlerProvider.get().collect() }
        val handler: suspend CoroutineScope.() -> Unit = { authenticatedSdkInitializerProvider.get().loginWhenReady() }
        SessionWatcher(sessionStateManagerProvider.get(), ChatSessionController(), handler as Function2<*, *, *>)
    }

    @JvmField val credentialStoreProvider: Provider<CredentialStore> = single { CredentialStore(context) }
    @JvmField val notifyHandlerProvider: Provider<NotifyHandler> = single {
        NotifyHandler(imSdkManagerProvider.get(), sessionStateManagerProvider.get(), clientLogUploadSchedulerProvider.get())
    }

    /**
     * The login state and session (DependencyFactory case 3: three lazy handles). The first is the
     * credential store the manager reads its stored key from; the other two it never reads, and no
     * caller says what the graph gives there.
     */
    @JvmField val sessionStateManagerProvider: Provider<SessionStateManager> = single {
        SessionStateManager(LazyProviders.lazyOf(credentialStoreProvider), DependencyProvider<Any?> { null }, DependencyProvider<Any?> { null })
    }

    /** The name InjectedMessagingService reads the session manager under. */
    @JvmField val sessionProvider: Provider<SessionStateManager> = sessionStateManagerProvider

    @JvmField val crashlyticsReporterProvider: Provider<CrashlyticsReporter> = single { CrashlyticsReporter() }

    @Suppress("UNCHECKED_CAST")
    @JvmField val trustDeviceClientProvider: Provider<TrustDeviceClient> = single {
        val store = TrustDeviceKeys.trustDeviceDataStore.getValue(context, TrustDeviceKeys.delegatedProperties[0])
        TrustDeviceClient(context, store as DataStore<Preferences>, appScope.get())
    }

    // LitoApplication's and MainActivity's lazy fields, under the names they fetch them by.
    @JvmField val deferredDependencyProvider: Provider<TrustDeviceClient> = trustDeviceClientProvider
    @JvmField val lazyJobParametersProvider: Provider<CredentialStore> = credentialStoreProvider

    @JvmField val clientLogFileProvider: Provider<ClientLogFileProvider> = single { ClientLogFileProvider(context) }

    /** LitoApplication.clientLogUploadScheduler. */
    @JvmField val clientLogUploadSchedulerProvider: Provider<ClientLogUploadScheduler> = single {
        ClientLogUploadScheduler(context, sessionStateManagerProvider.get())
    }

    // The API transport (DependencyFactory 14-16): the environment's base URL, the app's
    // encrypting interceptor on a shared client, JSON bodies.
    @JvmField val networkConfigProvider: Provider<LitoNetworkConfig> = single { LitoNetworkConfig(BuildConfig.ENVIRONMENT) }

    /** The plain client (InjectedMessagingService's avatar client; the API client is built on it). */
    @JvmField val okHttpProvider: Provider<OkHttpClient> = single { OkHttpClient() }

    @JvmField val deviceInfoCollectorProvider: Provider<DeviceInfoCollector2> = single {
        val manager = sessionStateManagerProvider.get()
        DeviceInfoCollector2(manager, DeviceLocaleRepository(context), DeviceInfoProvider(context, manager, networkConfigProvider.get()), trustDeviceClientProvider.get(), context)
    }

    /** The gateway key the interceptor seals requests with, served beside the API (the path is the stand-in's). */
    @JvmField val gatewayKeyProvider: Provider<GatewayPublicKeyProvider> = single {
        val url = (networkConfigProvider.get().endpoint.baseUrl.trimEnd('/') + "/api/v1/gateway/public_key").toHttpUrl()
        GatewayPublicKeyProvider(url, okHttpProvider.get(), Json, TokenStore(context))
    }

    @JvmField val serviceLocatorProvider: Provider<ServiceLocator> = single {
        val config = networkConfigProvider.get()
        val store = credentialStoreProvider.get()
        val interceptor = EncryptingInterceptor(
            config, deviceInfoCollectorProvider.get(), store, gatewayKeyProvider.get(), TokenRefreshStore(store, Json),
            trustDeviceClientProvider.get(), RequestLock(store),
        )
        Retrofit.Builder()
            .baseUrl(config.endpoint.baseUrl)
            .client(okHttpProvider.get().newBuilder().addInterceptor(interceptor).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @JvmField val tokenRefresherProvider: Provider<TokenRefresher> = single {
        val accountService = serviceLocatorProvider.get().create(AccountService::class.java)
        TokenRefresher(credentialStoreProvider.get(), sessionStateManagerProvider.get(), ImSessionCoroutine(accountService, null, 10))
    }

    @JvmField val sessionRequestHandlerProvider: Provider<SessionRequestHandler> = single {
        SessionRequestHandler(serviceLocatorProvider.get(), sessionStateManagerProvider.get(), tokenRefresherProvider.get())
    }

    @JvmField val uploadApiProvider: Provider<UploadApi> = single {
        UploadApi(sessionRequestHandlerProvider.get(), networkConfigProvider.get(), ImageFileDecoder(context), VideoMetadataReader(context))
    }

    @JvmField val pushDeviceRepositoryProvider: Provider<PushDeviceRepository> = single {
        PushDeviceRepository(sessionRequestHandlerProvider.get(), sessionStateManagerProvider.get())
    }

    /** LitoApplication.appConfigRepository. */
    @JvmField val appConfigRepositoryProvider: Provider<RemoteAppConfigRepository> = single {
        val updater = TextStateUpdater({ it }, "", mutableStateOf(TextFieldValue()))
        RemoteAppConfigRepository(context, sessionRequestHandlerProvider.get(), RemoteDataSource(), gatewayKeyProvider.get(), updater, SessionModule)
    }

    /** The event uploader (SessionRequestHandler2): the install event's and the analytics worker's. */
    @JvmField val eventUploaderProvider: Provider<SessionRequestHandler2> = single {
        SessionRequestHandler2(sessionRequestHandlerProvider.get(), SensitiveKeys())
    }

    /** LitoApplication.installEventReporter. */
    @JvmField val installEventReporterProvider: Provider<InstallEventReporter> = single {
        InstallEventReporter(context, eventUploaderProvider.get(), SensitiveKeys(), InstallReferrerProvider(context))
    }

    // The workers' factories, keyed by LitoApplication under each worker's class name.
    /** The analytics outbox (its file name is chosen here; no first-commit file names it). */
    @JvmField val analyticsDatabaseProvider: Provider<AnalyticsDatabase> = single {
        Room.databaseBuilder(context, AnalyticsDatabase::class.java, "analytics.db").build()
    }
    @JvmField val eventSenderProvider: Provider<EventSender> = single { EventSender(analyticsDatabaseProvider.get().analyticsDao()) }
    @JvmField val jobWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(AppsFlyerDeliveryListener(eventSenderProvider, eventUploaderProvider), 0)
    }
    @JvmField val clientLogUploadWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(ClientLogWorkerProviders(clientLogFileProvider, uploadApiProvider, sessionStateManagerProvider), 1)
    }
    /** The download tasks (the file name is chosen here) and the scheduler the download worker runs. */
    @JvmField val downloadDatabaseProvider: Provider<DownloadDatabase> = single {
        Room.databaseBuilder(context, DownloadDatabase::class.java, "download.db").build()
    }
    @JvmField val downloadManagerProvider: Provider<DownloadManager> = single { DownloadManager(downloadDatabaseProvider.get().downloadDao()) }
    @JvmField val downloadSchedulerProvider: Provider<DownloadScheduler> = single {
        val manager = downloadManagerProvider.get()
        DownloadScheduler(manager, DownloadFinalizer(manager, okHttpProvider.get()), emptyMap())
    }
    @JvmField val downloadWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(SingleProviderHolder(downloadSchedulerProvider), 2)
    }
    @JvmField val internalWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        FcmTokenRegistrationWorkerFactory(sessionStateManagerProvider, pushDeviceRepositoryProvider)
    }
    @JvmField val installAnalyticsWorkerProvider: Provider<WorkerAssistedFactory<out ListenableWorker>> = single {
        BackgroundWorkerFactory(SingleProviderHolder(installEventReporterProvider), 3)
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
            override fun build(): ActivityRetainedComponent = RetainedComponent()
        }

    // The main view model (LiveStateCoordinator) and what it is built from (ViewModelFactory's w55: ww1.w, O, j,
    // K, C, N, B0, o0, tu4(j, 2), s0, v0, w0, E0, x0).
    @JvmField val liveStateEnvironmentProvider: Provider<LiveStateEnvironment> = single { LiveStateEnvironment() }
    @JvmField val apiClientProvider: Provider<ApiClient> = single { ApiClient(sessionRequestHandlerProvider.get(), deviceInfoCollectorProvider.get()) }
    @JvmField val accountRepositoryProvider: Provider<AccountRepository> = single {
        AccountRepository(
            sessionRequestHandlerProvider.get(), context, credentialStoreProvider.get(), sessionStateManagerProvider.get(),
            apiClientProvider.get(), uploadApiProvider.get(), appConfigRepositoryProvider.get(),
        )
    }
    @JvmField val resourceCacheProvider: Provider<ResourceCache> = single {
        val manager = downloadManagerProvider.get()
        ResourceCache(context, CacheDataStore(manager, downloadSchedulerProvider.get(), DownloadFinalizer(manager, okHttpProvider.get())), okHttpProvider.get())
    }
    /** The chat's voices: their cache over the download tasks (DependencyFactory case 2) and their playback. */
    @JvmField val voiceCacheManagerProvider: Provider<VoiceCacheManager> = single {
        val manager = downloadManagerProvider.get()
        VoiceCacheManager(context, CacheDataStore(manager, downloadSchedulerProvider.get(), DownloadFinalizer(manager, okHttpProvider.get())), CacheConfig())
    }
    @JvmField val audioPlaybackRepositoryProvider: Provider<AudioPlaybackRepository> = single { AudioPlaybackRepository(context) }
    @JvmField val commonResourceDataSourceProvider: Provider<CommonResourceDataSource> = single {
        CommonResourceDataSource(sessionRequestHandlerProvider.get(), resourceCacheProvider.get(), sessionStateManagerProvider.get(), ResourceDao(context))
    }
    @JvmField val signInHelperProvider: Provider<SignInHelper> = single { SignInHelper(sessionRequestHandlerProvider.get()) }
    @JvmField val reminderStoreProvider: Provider<ReminderStore> = single { ReminderStore(context) }
    @JvmField val liveStateSettingsProvider: Provider<LiveStateSettings> = single { LiveStateSettings() }
    @JvmField val rechargeRepositoryProvider: Provider<RemoteRechargeRepository> = single {
        RemoteRechargeRepository(sessionRequestHandlerProvider.get(), sessionStateManagerProvider.get(), credentialStoreProvider.get(), RemoteAppConfig())
    }

    @JvmField val userFeedRepositoryProvider: Provider<UserFeedRepository> = single {
        UserFeedRepository(sessionRequestHandlerProvider.get(), apiClientProvider.get(), sessionStateManagerProvider.get())
    }
    @JvmField val idleRecommendationStoreProvider: Provider<IdleRecommendationStore> = single { IdleRecommendationStore(context) }
    @JvmField val itemUpdateProvider: Provider<ItemUpdate> = single { ItemUpdate(context) }

    /**
     * Hilt's view-model map (ActivityComponent hands it to the view-model factory): the main view model and
     * those of ViewModelFactory's view models that are in the build (DependencyFactory cases 9, 10, 13, 24).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val viewModelProviders: Map<Class<*>, Provider<ViewModel>> = mapOf(
        IdleRecommendViewModel::class.java to Provider<ViewModel> {
            IdleRecommendViewModel(userFeedRepositoryProvider.get(), sessionStateManagerProvider.get(), idleRecommendationStoreProvider.get())
        },
        SignInViewModel::class.java to Provider<ViewModel> {
            SignInViewModel(authRepositoryProvider.get(), appConfigRepositoryProvider.get(), itemUpdateProvider.get())
        },
        MediaUploadViewModel::class.java to Provider<ViewModel> {
            MediaUploadViewModel(context, uploadApiProvider.get(), sessionStateManagerProvider.get())
        },
        HomeViewModel::class.java to Provider<ViewModel> { homeViewModel() },
        FormViewModel::class.java to Provider<ViewModel> { formViewModel() },
        // The low-balance recharge dialog's view model (DependencyFactory case 9).
        GlobalRechargeViewModel::class.java to Provider<ViewModel> {
            GlobalRechargeViewModel(rechargeRepositoryProvider.get(), sessionStateManagerProvider.get(), appRepositoryProvider.get())
        },
        LiveStateCoordinator::class.java to StateFactoryProvider(
            liveStateEnvironmentProvider, imSdkManagerProvider, sessionStateManagerProvider, accountRepositoryProvider,
            appConfigRepositoryProvider, authRepositoryProvider, commonResourceDataSourceProvider, pushDeviceRepositoryProvider,
            Provider { hy(sessionStateManagerProvider.get()) },
            // ww1.s0: the view model never reads it, and nothing says what the graph gives there.
            Provider { Unit },
            signInHelperProvider, reminderStoreProvider, liveStateSettingsProvider, rechargeRepositoryProvider,
        ) as Provider<ViewModel>,
    )

    /** Each service's component hands this graph on (InjectedMessagingService reads its fields from it). */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            override fun service(service: Service): ServiceComponentBuilder = this
            override fun build(): ServiceComponent = DelegatingListener(this@AppComponent)
        }

    // The analytics MainActivity and LitoApplication read (ActivityComponent.inject).

    /** The outbox's upload scheduler (DependencyFactory case 0); its third dependency is read by no called member. */
    @JvmField val analyticsUploadSchedulerProvider: Provider<UploadScheduler> = single {
        UploadScheduler(context, eventSenderProvider.get(), DependencyProvider<Any?> { null })
    }

    /**
     * The app's analytics events: queued, stored in the outbox AnalyticsUploadWorker uploads, and logged
     * to AppsFlyer and Firebase. Which events went to which SDK survives nowhere: each goes to both under its own name.
     */
    @JvmField val analyticsDispatcherProvider: Provider<AnalyticsDispatcher> = single {
        DefaultAnalyticsEventDispatcher(
            AnalyticsContext(
                appScope.get(), setOf(AppsFlyerAnalyticsProvider(context), FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context))),
                eventSenderProvider.get(), analyticsUploadSchedulerProvider.get(), sessionStateManagerProvider.get(), EventTypes(),
                EventFilter { name, _ -> mapOf(AppsFlyerAnalyticsProvider.KEY to name, FirebaseAnalyticsTracker.KEY to name) },
                lazy { context.packageManager.getPackageInfo(context.packageName, 0).versionName },
            ),
        )
    }

    /** The analytics SDKs the start initializes, MainActivity attaches to itself and the launch event waits on: AppsFlyer. */
    @JvmField val analyticsManager: Provider<AnalyticsSdkManager> = single {
        AnalyticsSdkManager(setOf(AppsFlyerSdk(AppsFlyerHost(context, AttributionStore(), analyticsDispatcherProvider.get()))))
    }

    /** DependencyFactory case 1: the launch event is logged to the lazy analytics dispatcher. */
    @JvmField val launchTracker: Provider<LaunchSourceTracker> = single {
        LaunchSourceTracker(context, analyticsManager.get(), LazyProviders.lazyOf(analyticsDispatcherProvider))
    }

    // home: the home list's view model (the main screen's home tab) and what it is built from.
    @JvmField val momentRepositoryProvider: Provider<MomentRepository> = single { MomentRepository(sessionRequestHandlerProvider.get()) }

    /**
     * The user repository (UserInfoSource). Its third argument, the mock repository, is read by none of its
     * members (MockUserRepository, which it is, is not in the build): it gets a source that answers nothing.
     */
    @JvmField val userInfoSourceProvider: Provider<UserInfoSource> = single {
        val unread = java.lang.reflect.Proxy.newProxyInstance(UserInfoSource::class.java.classLoader, arrayOf(UserInfoSource::class.java)) { _, _, _ -> null } as UserInfoSource
        UserRepositoryImpl(sessionRequestHandlerProvider.get(), credentialStoreProvider.get(), unread, object : ProfileSource {}, sessionStateManagerProvider.get())
    }

    private fun homeViewModel() = HomeViewModel(
        momentRepositoryProvider.get(), userFeedRepositoryProvider.get(), userInfoSourceProvider.get(), sessionStateManagerProvider.get(),
        commonResourceDataSourceProvider.get(), accountRepositoryProvider.get(),
    )

    // the profile's album upload
    /** The album editor's view model (PhotoUploadController: album photos uploaded through AccountRepository). */
    @JvmField val photoUploadControllerProvider: Provider<PhotoUploadController> = Provider {
        PhotoUploadController(accountRepositoryProvider.get(), context)
    }

    // login

    /** The application's strings for code outside composition (the login screen's terms text): the graph is made when the app starts. */
    init {
        ResourceStrings.context = context
    }

    // moments
    /** The moments view model (MomentDetailBody's), on the graph's MomentRepository. */
    @JvmField val momentsViewModelProvider: Provider<MomentsViewModel> = Provider {
        MomentsViewModel(momentRepositoryProvider.get(), sessionStateManagerProvider.get(), userFeedRepositoryProvider.get(), commonResourceDataSourceProvider.get())
    }

    // the register screen
    /**
     * The register screen's view model (DependencyFactory case 19, ProfileSetupViewModel there): the register endpoints,
     * the avatar upload and the session's login state.
     */
    private fun formViewModel() = FormViewModel(
        AlbumUploader { file -> uploadApiProvider.get().upload(file, MediaType2.AVATAR, "avatar") {}.getOrThrow().response.fileUrl },
        RegisterRepository(serviceLocatorProvider.get().create(RegisterApi::class.java)),
        AuthSession(sessionStateManagerProvider.get().loginStateFlow),
    )

    // the check-in dialog
    /** The check-in dialog's view model (MainScreenContent's CheckInNavKey entry), on the graph's SignInHelper. */
    @JvmField val taskCenterViewModelProvider: Provider<TaskCenterViewModel> = Provider { TaskCenterViewModel(signInHelperProvider.get()) }

    // the IM config after login
    /** The user database (AuthRepository's user_info DAO, where the IM config's new-user expiry is kept). */
    @JvmField val litoDatabaseProvider: Provider<com.lorvodor.core.database.LitoDatabase> = single {
        Room.databaseBuilder(context, com.lorvodor.core.database.LitoDatabase::class.java, "lito.db").build()
    }

    // the other-user profile page
    /** The other-user profile page's view model (UserInfoNavKey's entry), on the graph's user repository. */
    @JvmField val userInfoViewModelProvider: Provider<UserInfoViewModel> = Provider {
        UserInfoViewModel(userInfoSourceProvider.get() as UserRepositoryImpl, commonResourceDataSourceProvider.get())
    }

    /** The own profile tab's view model (the main screen's Profile tab), on the graph's AccountRepository. */
    @JvmField val myHomeViewModelProvider: Provider<MyHomeViewModel> = Provider { MyHomeViewModel(accountRepositoryProvider.get()) }

    // gifts and recharge
    /** The gift catalog and send (GiftCatalogCache), one for the app: its catalogs are kept across panels. */
    @JvmField val giftCatalogCacheProvider: Provider<GiftCatalogCache> = single {
        GiftCatalogCache(sessionRequestHandlerProvider.get(), sessionStateManagerProvider.get(), credentialStoreProvider.get())
    }

    /** The gift and payment log reporter (GiftLogReporter: the send logs and PaymentTracker's summaries, over UploadApi). */
    @JvmField val giftLogReporterProvider: Provider<GiftLogReporter> = single {
        GiftLogReporter(uploadApiProvider.get(), sessionStateManagerProvider.get(), appScope.get(), 0)
    }

    /** The gift panel's view model (GiftPanelNavKey's entry). */
    @JvmField val giftPanelViewModelProvider: Provider<GiftPanelViewModel> = Provider {
        GiftPanelViewModel(giftCatalogCacheProvider.get(), rechargeRepositoryProvider.get(), giftLogReporterProvider.get())
    }

    /** Play billing (PlayBillingGateway), one client for the app. */
    internal val playBillingGatewayProvider: Provider<PlayBillingGateway> = single { PlayBillingGateway(context) }

    // the edit-profile pages
    /** The edit-profile view model (DependencyFactory case 18): the edit page and its name and bio pages. */
    @JvmField val profileViewModelProvider: Provider<ProfileViewModel> = Provider {
        ProfileViewModel(accountRepositoryProvider.get(), sessionStateManagerProvider.get(), appConfigRepositoryProvider.get())
    }

    /**
     * The activity-retained component. When MainActivity finishes, hilt's manager asks it for the retained lifecycle
     * through an entry point interface that is not public (ActivityRetainedComponentManager's), so it is a proxy of it.
     */
    @Suppress("FunctionName")
    private fun RetainedComponent(): ActivityRetainedComponent {
        val entryPoint = Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedLifecycleEntryPoint")
        val lifecycle = dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl()
        val types = arrayOf(ActivityRetainedComponent::class.java, dagger.hilt.internal.GeneratedComponent::class.java, entryPoint)
        return java.lang.reflect.Proxy.newProxyInstance(entryPoint.classLoader, types) { proxy, method, args ->
            when (method.name) {
                "getActivityRetainedLifecycle" -> lifecycle
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> "RetainedComponent"
            }
        } as ActivityRetainedComponent
    }
}
