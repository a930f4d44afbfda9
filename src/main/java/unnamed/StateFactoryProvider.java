package unnamed;

/**
 * Builds a new LiveStateCoordinator on every get() call; nothing is cached here, so each call
 * resolves all fourteen providers again.
 */
public final class StateFactoryProvider
implements z37 {
    public final z37 environmentProvider;
    public final z37 imSdkManagerProvider;
    public final z37 sessionStateManagerProvider;
    public final z37 accountRepositoryProvider;
    public final z37 momentRepositoryProvider;
    public final z37 sessionProvider;
    public final z37 commonResourceProvider;
    public final z37 pushDeviceRepositoryProvider;
    /**
     * Only this dependency is a tu4 instead of a z37; its get() result is cast to hy.
     */
    public final tu4 cacheProvider;
    public final z37 lazyProvider;
    public final z37 signInHelperProvider;
    public final z37 reminderStoreProvider;
    public final z37 settingsProvider;
    public final z37 rechargeRepositoryProvider;

    public StateFactoryProvider(z37 environmentProvider, z37 imSdkManagerProvider, z37 sessionStateManagerProvider, z37 accountRepositoryProvider, z37 momentRepositoryProvider, z37 sessionProvider, z37 commonResourceProvider, z37 pushDeviceRepositoryProvider, tu4 cacheProvider, z37 lazyProvider, z37 signInHelperProvider, z37 reminderStoreProvider, z37 settingsProvider, z37 rechargeRepositoryProvider) {
        this.environmentProvider = environmentProvider;
        this.imSdkManagerProvider = imSdkManagerProvider;
        this.sessionStateManagerProvider = sessionStateManagerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.momentRepositoryProvider = momentRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.commonResourceProvider = commonResourceProvider;
        this.pushDeviceRepositoryProvider = pushDeviceRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.lazyProvider = lazyProvider;
        this.signInHelperProvider = signInHelperProvider;
        this.reminderStoreProvider = reminderStoreProvider;
        this.settingsProvider = settingsProvider;
        this.rechargeRepositoryProvider = rechargeRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional and must follow the LiveStateCoordinator constructor order. A
        // provider yielding the wrong type fails here with ClassCastException. lazyProvider goes
        // through td2.a instead of get(), so it is not resolved at this point.
        return new LiveStateCoordinator((LiveStateEnvironment)this.environmentProvider.get(), (ImSdkManager)this.imSdkManagerProvider.get(), (SessionStateManager)this.sessionStateManagerProvider.get(), (AccountRepository)this.accountRepositoryProvider.get(), (RemoteAppConfigRepository)this.momentRepositoryProvider.get(), (AuthRepository)this.sessionProvider.get(), (CommonResourceDataSource)this.commonResourceProvider.get(), (PushDeviceRepository)this.pushDeviceRepositoryProvider.get(), (hy)this.cacheProvider.get(), td2.a(this.lazyProvider), (SignInHelper)this.signInHelperProvider.get(), (ReminderStore)this.reminderStoreProvider.get(), (LiveStateSettings)this.settingsProvider.get(), (RemoteRechargeRepository)this.rechargeRepositoryProvider.get());
    }
}
