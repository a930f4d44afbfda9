package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import lito.server.ApiStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.robolectric.RuntimeEnvironment
import retrofit2.Converter
import retrofit2.Retrofit

/** Signs [userId] in through the app's credential store, with a new session of the stand-in (returned). */
fun ApiStandIn.signIn(store: CredentialStore, userId: Long) = openSession(userId).also { session ->
    store.saveAccessToken(session.accessToken)
    store.saveRefreshToken(session.refreshToken)
    store.saveSessionSecret(session.sessionSecret)
    store.writeString(store.memberId, userId.toString())
}

/**
 * The app's credential store as an earlier run left it, for a returning user's start: usable before LitoApplication
 * starts (a lazy application), on the files folder Robolectric gives the app's package, and the same store the app reads.
 */
fun storedCredentials() = CredentialStore(object : ContextWrapper(null) {
    override fun getApplicationContext() = this
    override fun getFilesDir() = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.zalriren.lito-dataDir").resolve("files").toFile()
})

/** Signs [user] in through the app's session manager, as a login answer does, on a new session of [server] (returned). */
fun SessionStateManager.applyLogin(server: ApiStandIn, user: AccountUserInfo) = server.openSession(user.mid).also { session ->
    applyLogin(LoginResponse(), TokenInfo(accessToken = session.accessToken, refreshToken = session.refreshToken, sessionSecret = session.sessionSecret), user)
}

/** A Retrofit on the stand-in, signed in as [userId] (the app's own transport is not in the build yet). */
fun ApiStandIn.retrofitFor(userId: Long): Retrofit {
    val token = openSession(userId).accessToken
    val certs = clientCertificates()
    val client = OkHttpClient.Builder()
        .sslSocketFactory(certs.sslSocketFactory(), certs.trustManager)
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Token", token).build()) }
        .build()
    return Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(standInConverters()).build()
}

/** JSON bodies both ways, with kotlinx serialization. */
fun standInConverters(): Converter.Factory {
    val json = Json { ignoreUnknownKeys = true }
    return object : Converter.Factory() {
        override fun responseBodyConverter(type: Type, a: Array<out Annotation>, r: Retrofit) =
            Converter<ResponseBody, Any?> { json.decodeFromString(json.serializersModule.serializer(type), it.string()) }
        override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, r: Retrofit) =
            Converter<Any?, RequestBody> { json.encodeToString(json.serializersModule.serializer(type), it).toRequestBody("application/json".toMediaType()) }
    }
}

/** The app's request handler (SessionRequestHandler) on [retrofitFor], [userId] signed in through the app's store. */
suspend fun ApiStandIn.requestHandlerFor(userId: Long, context: android.content.Context): SessionRequestHandler {
    val session = openSession(userId)
    // The calls carry retrofitFor's own (newer) session; the store only needs a signed-in member.
    val retrofit = retrofitFor(userId)
    val store = CredentialStore(context).also {
        it.saveAccessToken(session.accessToken)
        it.saveSessionSecret(session.sessionSecret)
        it.writeString(it.memberId, userId.toString())
    }
    val manager = SessionStateManager({ store }, { null }, { null }).also { it.awaitReady() }
    return SessionRequestHandler(retrofit, manager, TokenRefresher(store, manager, ImSessionCoroutine(retrofit.create(AccountService::class.java), null, 10)))
}

/** The app's UserRepositoryImpl on [requestHandlerFor] (its unused mock source is a do-nothing proxy). */
internal suspend fun ApiStandIn.userRepositoryFor(userId: Long, context: android.content.Context): UserRepositoryImpl {
    val handler = requestHandlerFor(userId, context)
    val unused = java.lang.reflect.Proxy.newProxyInstance(UserInfoSource::class.java.classLoader, arrayOf(UserInfoSource::class.java)) { _, _, _ -> null } as UserInfoSource
    return UserRepositoryImpl(handler, CredentialStore(context), unused, object : ProfileSource {}, handler.session)
}

/** The app's client to the stand-in for [store]'s session (its EncryptingInterceptor over the stand-in's certificates), and its gateway key provider. */
fun ApiStandIn.encryptingClientFor(store: CredentialStore, manager: SessionStateManager, context: Context, folder: File): Pair<OkHttpClient, GatewayPublicKeyProvider> {
    val trust = TrustDeviceClient(context, PreferenceDataStoreFactory.create { File(folder, "trust.preferences_pb") }, CoroutineScope(Dispatchers.IO))
    val config = LitoNetworkConfig(Environment.Dev)
    val certs = clientCertificates()
    val plain = OkHttpClient.Builder().sslSocketFactory(certs.sslSocketFactory(), certs.trustManager).build()
    val gateway = GatewayPublicKeyProvider(gatewayKeyUrl, plain, Json, TokenStore(context))
    val interceptor = EncryptingInterceptor(
        config,
        DeviceInfoCollector2(manager, DeviceLocaleRepository(context), DeviceInfoProvider(context, manager, config), trust, context),
        store, gateway, TokenRefreshStore(store, Json), trust, RequestLock(store),
    )
    return plain.newBuilder().addInterceptor(interceptor).build() to gateway
}

/** The app's trust client, device info collector and config repository for [handler]'s session against the stand-in. */
fun ApiStandIn.deviceAndConfigFor(handler: SessionRequestHandler, context: android.content.Context, folder: java.io.File): Triple<TrustDeviceClient, DeviceInfoCollector2, RemoteAppConfigRepository> {
    val manager = handler.session
    val trustStore = androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { java.io.File(folder, "trust.preferences_pb") }
    val trust = TrustDeviceClient(context, trustStore, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
    val device = DeviceInfoCollector2(manager, DeviceLocaleRepository(context), DeviceInfoProvider(context, manager, LitoNetworkConfig(Environment.Dev)), trust, context)
    val certs = clientCertificates()
    val plain = OkHttpClient.Builder().sslSocketFactory(certs.sslSocketFactory(), certs.trustManager).build()
    val gateway = GatewayPublicKeyProvider(gatewayKeyUrl, plain, Json, TokenStore(context))
    val updater = TextStateUpdater({ it }, "", androidx.compose.runtime.mutableStateOf(androidx.compose.ui.text.input.TextFieldValue()))
    return Triple(trust, device, RemoteAppConfigRepository(context, handler, RemoteDataSource(), gateway, updater, SessionModule))
}

/** An IM SDK callback that fails the test on an error. */
internal object Ok : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
}

/** What the last message of [client]'s conversation [conversationId] holds, as the app's IM codec reads it. */
internal fun lastContent(client: V2TIMManager, conversationId: String): Any? {
    var last: V2TIMMessage? = null
    client.conversations().getConversationList(listOf(conversationId), object : V2TIMValueCallback<List<V2TIMConversation>> {
        override fun onSuccess(value: List<V2TIMConversation>) { last = value.singleOrNull()?.lastMessage }
        override fun onError(code: Int, desc: String?) {}
    })
    return last?.let { ImMessageCodec.decode(it.customElem.data)?.data?.content }
}
