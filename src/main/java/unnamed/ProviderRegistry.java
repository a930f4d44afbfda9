/*
 * Builds a fixed set of memoized providers from one root component, each a ProviderFactory chosen
 * by an index from 0 to 17, with every index used exactly once. Fifteen providers are kept in
 * fields, and three more are attached to the three listener lists. Every factory is also handed
 * this registry.
 */
package unnamed;

public final class ProviderRegistry {
    public final LogTag owner;
    public final Provider3 authProvider;
    public final Provider3 networkProvider;
    public final Provider3 uiProvider;
    public final ListenerList listenersA;
    public final ListenerList listenersC;
    public final ListenerList listenersB;
    public final Provider3 loggerProvider;
    public final Provider3 analyticsProvider;
    public final Provider3 cacheProvider;
    public final Provider3 storageProvider;
    public final Provider3 syncProvider;
    public final Provider3 configProvider;
    public final Provider3 sessionProvider;
    public final Provider3 paymentProvider;
    public final Provider3 routerProvider;
    public final Provider3 mediaProvider;
    public final Provider3 notificationProvider;
    public final Provider3 rootProvider;

    public ProviderRegistry(RootComponent rootComponent, LogTag owner) {
        this.owner = owner;
        // this is passed before the constructor finishes, so a provider resolved during
        // construction would see only the fields already assigned above it; the assignment order
        // matters.
        this.authProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 2, 2, this));
        this.networkProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 1, 2, this));
        this.uiProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 4, 2, this));
        // All three listener lists are created before any attach call below, because attach needs
        // an existing list.
        this.listenersA = new ListenerList();
        this.listenersC = new ListenerList();
        this.listenersB = new ListenerList();
        this.loggerProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 9, 2, this));
        // listenersB, listenersC and listenersA get the providers for indexes 8, 7 and 3; those
        // providers are held only by the lists, not by fields.
        ListenerList.attach(this.listenersB, Memoizer.memoize(new ProviderFactory(rootComponent, 8, 2, this)));
        ListenerList.attach(this.listenersC, Memoizer.memoize(new ProviderFactory(rootComponent, 7, 2, this)));
        this.analyticsProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 10, 2, this));
        this.cacheProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 11, 2, this));
        this.storageProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 6, 2, this));
        this.syncProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 5, 2, this));
        ListenerList.attach(this.listenersA, Memoizer.memoize(new ProviderFactory(rootComponent, 3, 2, this)));
        this.configProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 13, 2, this));
        this.sessionProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 14, 2, this));
        this.paymentProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 12, 2, this));
        this.routerProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 15, 2, this));
        this.mediaProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 17, 2, this));
        this.notificationProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 16, 2, this));
        this.rootProvider = Memoizer.memoize(new ProviderFactory(rootComponent, 0, 2, this));
    }
}
