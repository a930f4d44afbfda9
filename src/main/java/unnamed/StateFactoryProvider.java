/*
 * Factory that builds a new LiveStateCoordinator on every get() call from fourteen injected
 * providers. Thirteen of them are resolved at that moment through get() and cast to the
 * constructor's parameter types. lazyProvider is wrapped with DoubleCheck.lazy instead. Only the
 * providers are kept as state, so two get() calls yield two separate coordinators.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class StateFactoryProvider
implements Provider {
    public final Provider environmentProvider;
    public final Provider imSdkManagerProvider;
    public final Provider sessionStateManagerProvider;
    public final Provider accountRepositoryProvider;
    /**
     * Its value is cast to RemoteAppConfigRepository, so go by the cast rather than the field name
     * when changing it.
     */
    public final Provider momentRepositoryProvider;
    /**
     * Its value is cast to AuthRepository.
     */
    public final Provider sessionProvider;
    public final Provider commonResourceProvider;
    public final Provider pushDeviceRepositoryProvider;
    /**
     * Only this dependency is a tu4 (a merged factory, a Provider) instead of a z37; its get() result is cast to hy.
     */
    public final Provider cacheProvider;
    public final Provider lazyProvider;
    public final Provider signInHelperProvider;
    public final Provider reminderStoreProvider;
    public final Provider settingsProvider;
    public final Provider rechargeRepositoryProvider;

    /**
     * Stores each provider as given, with no null checks, so a null provider fails only when get()
     * uses it.
     */
    public StateFactoryProvider(Provider environmentProvider, Provider imSdkManagerProvider, Provider sessionStateManagerProvider, Provider accountRepositoryProvider, Provider momentRepositoryProvider, Provider sessionProvider, Provider commonResourceProvider, Provider pushDeviceRepositoryProvider, Provider cacheProvider, Provider lazyProvider, Provider signInHelperProvider, Provider reminderStoreProvider, Provider settingsProvider, Provider rechargeRepositoryProvider) {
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

    /**
     * DoubleCheck.lazy makes a new Lazy on each get() call, so each coordinator resolves
     * lazyProvider at most once, on first use, and then reuses that value.
     */
    @Override
    public final Object get() {
        // Arguments are positional and must follow the LiveStateCoordinator constructor order. A
        // provider yielding the wrong type fails here with ClassCastException. lazyProvider goes
        // through td2.a (DoubleCheck.lazy) instead of get(), so it is not resolved at this point.
        return new LiveStateCoordinator((LiveStateEnvironment)this.environmentProvider.get(), (ImSdkManager)this.imSdkManagerProvider.get(), (SessionStateManager)this.sessionStateManagerProvider.get(), (AccountRepository)this.accountRepositoryProvider.get(), (RemoteAppConfigRepository)this.momentRepositoryProvider.get(), (AuthRepository)this.sessionProvider.get(), (CommonResourceDataSource)this.commonResourceProvider.get(), (PushDeviceRepository)this.pushDeviceRepositoryProvider.get(), (hy)this.cacheProvider.get(), DoubleCheck.lazy(this.lazyProvider), (SignInHelper)this.signInHelperProvider.get(), (ReminderStore)this.reminderStoreProvider.get(), (LiveStateSettings)this.settingsProvider.get(), (RemoteRechargeRepository)this.rechargeRepositoryProvider.get());
    }
}
