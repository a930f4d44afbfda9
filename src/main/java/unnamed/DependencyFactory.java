/*
 * Builds one of twenty-five objects on demand from three child providers, using an integer
 * selector fixed at construction to choose which. Each get() call reads the providers again and
 * constructs a new result; this class caches nothing. Most cases cast the three provider results,
 * in order, to the constructor's parameter types. The caller must therefore pair each selector
 * with providers of exactly those types, or get() fails with ClassCastException. Some cases pass a
 * provider on through ProviderUtils.toLazy instead of reading it. Types built by some cases, such
 * as CacheDataStore, SessionStateManager, SessionRequestHandler and TokenRefresher, reappear as
 * inputs in other cases.
 */
package unnamed;

import android.content.Context;

import kotlin.text.Regex;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class DependencyFactory implements Provider3 {

    /**
     * Picks the branch in get(). Values 0 to 23 have their own case; 24 and any other value,
     * negatives included, fall to the default branch.
     */
    public final int selector;
    /**
     * The role of each provider depends on the selector; for example, first yields a Context in
     * case 0 but an AppRepository in case 4.
     */
    public final Provider3 first;
    public final Provider3 second;
    public final Provider3 third;

    public DependencyFactory(Provider3 first, Provider3 second, Provider3 third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0: {
                Context context = (Context) this.first.get();
                EventStore store = (EventStore) this.second.get();
                // The third provider goes through ProviderUtils.toLazy instead of being read, so
                // get() is never called on it in this branch.
                LazyHandle lazy = ProviderUtils.toLazy(this.third);
                return new UploadScheduler(context, store, lazy);
            }
            case 1: {
                Context context = (Context) this.first.get();
                AnalyticsSdkManager sdk = (AnalyticsSdkManager) this.second.get();
                LazyHandle lazy = ProviderUtils.toLazy(this.third);
                return new LaunchSourceTracker(context, sdk, lazy);
            }
            case 2: {
                Context context = (Context) this.first.get();
                CacheDataStore cache = (CacheDataStore) this.second.get();
                ImageRequest2 request = (ImageRequest2) this.third.get();
                return new VoiceCacheManager(context, cache, request);
            }
            case 3: {
                // All three providers are wrapped rather than read, so building the
                // SessionStateManager calls get() on none of them.
                LazyHandle lazy1 = ProviderUtils.toLazy(this.first);
                LazyHandle lazy2 = ProviderUtils.toLazy(this.second);
                LazyHandle lazy3 = ProviderUtils.toLazy(this.third);
                return new SessionStateManager(lazy1, lazy2, lazy3);
            }
            case 4: {
                AppRepository repo = (AppRepository) this.first.get();
                Context context = (Context) this.second.get();
                ResourceCache cache = (ResourceCache) this.third.get();
                return new AssetImageLoader(repo, context, cache);
            }
            case 5: {
                DownloadCoordinator manager = (DownloadCoordinator) this.first.get();
                DownloadScheduler scheduler = (DownloadScheduler) this.second.get();
                DownloadConfig config = (DownloadConfig) this.third.get();
                // Each getClass() call throws NullPointerException if a provider returned null, so
                // a missing dependency fails here before the CacheDataStore constructor runs.
                manager.getClass();
                scheduler.getClass();
                config.getClass();
                return new CacheDataStore(manager, scheduler, config);
            }
            case 6: {
                Context context = (Context) this.first.get();
                CacheDataStore cache = (CacheDataStore) this.second.get();
                OkHttpClient client = (OkHttpClient) this.third.get();
                return new ResourceCache(context, cache, client);
            }
            case 7: {
                UploadApi api = (UploadApi) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                AppScope scope = (AppScope) this.third.get();
                // Cases 7 and 17 take the same three dependencies and both build a
                // GiftLogReporter. They differ only in the final int argument: 0 here and 1 in
                // case 17.
                return new GiftLogReporter(api, session, scope, 0);
            }
            case 8: {
                SessionStateManager session = (SessionStateManager) this.first.get();
                MessageCache cache = (MessageCache) this.second.get();
                NavigationController nav = (NavigationController) this.third.get();
                return new MessageSender(session, cache, nav);
            }
            case 9: {
                RemoteRechargeRepository recharge = (RemoteRechargeRepository) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                AppRepository repo = (AppRepository) this.third.get();
                return new GlobalRechargeViewModel(recharge, session, repo);
            }
            case 10: {
                UserFeedRepository feed = (UserFeedRepository) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                IdleRecommendationStore store = (IdleRecommendationStore) this.third.get();
                return new IdleRecommendViewModel(feed, session, store);
            }
            case 11: {
                Context context = (Context) this.first.get();
                ImSdkManager sdk = (ImSdkManager) this.second.get();
                SessionStateManager session = (SessionStateManager) this.third.get();
                return new ImSessionRepository(context, sdk, session);
            }
            case 12: {
                GiftApi api = (GiftApi) this.first.get();
                AccountRepository account = (AccountRepository) this.second.get();
                RemoteAppConfigRepository config = (RemoteAppConfigRepository) this.third.get();
                return new GiftRepositoryImpl(api, account, config);
            }
            case 13: {
                AuthRepository auth = (AuthRepository) this.first.get();
                RemoteAppConfigRepository config = (RemoteAppConfigRepository) this.second.get();
                ItemUpdate update = (ItemUpdate) this.third.get();
                return new SignInViewModel(auth, config, update);
            }
            case 14: {
                ServiceLocator locator = (ServiceLocator) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                TokenRefresher refresher = (TokenRefresher) this.third.get();
                // Uses the same null-check pattern as case 5, applied before the
                // SessionRequestHandler is constructed.
                locator.getClass();
                session.getClass();
                refresher.getClass();
                return new SessionRequestHandler(locator, session, refresher);
            }
            case 15: {
                NetworkConfig config = (NetworkConfig) this.first.get();
                OkHttpClient client = (OkHttpClient) this.second.get();
                JsonCodec codec = (JsonCodec) this.third.get();
                // Rejects a null config, client or codec before any builder work starts.
                config.getClass();
                client.getClass();
                codec.getClass();
                // The builder gets its base URL from the config's endpoint, the given OkHttp
                // client, and a converter factory that pairs the codec with the application/json
                // media type. build() then returns the configured instance.
                RetrofitBuilder builder = new RetrofitBuilder();
                builder.baseUrl(config.endpoint.baseUrl);
                builder.client(client);
                Regex regex = MediaType.e;
                MediaType mediaType = MediaType.Companion.a("application/json");
                builder.addConverterFactory(AppHelpers2.createRequestBody(codec, mediaType));
                return builder.build();
            }
            case 16: {
                ServiceLocator locator = (ServiceLocator) this.first.get();
                CredentialStore store = (CredentialStore) this.second.get();
                SessionStateManager session = (SessionStateManager) this.third.get();
                locator.getClass();
                store.getClass();
                session.getClass();
                // Only the ServiceLocator is queried for a service here. The AccountService it
                // returns is wrapped in an ImSessionCoroutine, which becomes the TokenRefresher's
                // third argument next to the credential store and session.
                AccountService accountService = (AccountService) locator.getService(AccountService.class);
                return new TokenRefresher(store, session, new ImSessionCoroutine(accountService, null, 10));
            }
            case 17: {
                UploadApi api = (UploadApi) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                AppScope scope = (AppScope) this.third.get();
                return new GiftLogReporter(api, session, scope, 1);
            }
            case 18: {
                AccountRepository account = (AccountRepository) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                RemoteAppConfigRepository config = (RemoteAppConfigRepository) this.third.get();
                return new ProfileViewModel(account, session, config);
            }
            case 19: {
                AccountRepository account = (AccountRepository) this.first.get();
                RemoteAppConfigRepository config = (RemoteAppConfigRepository) this.second.get();
                AuthRepository auth = (AuthRepository) this.third.get();
                return new ProfileSetupViewModel(account, config, auth);
            }
            case 20: {
                DeviceLocaleRepository locale = (DeviceLocaleRepository) this.first.get();
                SessionRequestHandler handler = (SessionRequestHandler) this.second.get();
                GiftCatalogCache cache = (GiftCatalogCache) this.third.get();
                // The SessionRequestHandler taken here is the type built in case 14, and the
                // GiftCatalogCache is the type built in case 21.
                return new RetryingExecutor(locale, handler, cache);
            }
            case 21: {
                SessionRequestHandler handler = (SessionRequestHandler) this.first.get();
                SessionStateManager session = (SessionStateManager) this.second.get();
                CredentialStore store = (CredentialStore) this.third.get();
                return new GiftCatalogCache(handler, session, store);
            }
            case 22: {
                SessionRequestHandler handler = (SessionRequestHandler) this.first.get();
                ApiClient client = (ApiClient) this.second.get();
                SessionStateManager session = (SessionStateManager) this.third.get();
                return new UserFeedRepository(handler, client, session);
            }
            case 23: {
                Context context = (Context) this.first.get();
                OkHttpClient client = (OkHttpClient) this.second.get();
                ImageRequest2 request = (ImageRequest2) this.third.get();
                return new CacheDirProvider(context, client, request);
            }
            // Reached for selector 24 and every value outside 0 to 23, so any unlisted selector
            // yields a MediaUploadViewModel rather than an exception.
            default: {
                Context context = (Context) this.first.get();
                UploadApi api = (UploadApi) this.second.get();
                SessionStateManager session = (SessionStateManager) this.third.get();
                return new MediaUploadViewModel(context, api, session);
            }
        }
    }
}
