package com.telriren.mobrisk

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.telriren.DeviceInfoBridge
import com.telriren.RiskState
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import lito.server.ApiStandIn
import lito.server.StandInReply
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import unnamed.CredentialStore
import unnamed.DeviceInfoCollector2
import unnamed.DeviceInfoProvider
import unnamed.DeviceLocaleRepository
import unnamed.EncryptingInterceptor
import unnamed.Environment
import unnamed.GatewayPublicKeyProvider
import unnamed.LitoNetworkConfig
import unnamed.RegisterApi
import unnamed.RequestLock
import unnamed.SessionStateManager
import unnamed.TokenRefreshStore
import unnamed.TokenStore
import unnamed.TrustDeviceClient
import unnamed.TrustDevicePreferenceKeys
import unnamed.signIn
import unnamed.standInConverters

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TDRiskTest {
  @get:Rule val folder = TemporaryFolder()

  // The bridge's hidden target cannot be reached here, so the SDK's own failure path answers: it
  // logs through Logger2 and gives no device info, and no callback is made.
  @Test
  fun initThenDeviceInfoTakesTheBridgeFailurePath() {
    val option = TDRiskOption("partner", "key", "country")
    TDRisk.init(ApplicationProvider.getApplicationContext<Application>(), option)
    assertSame(option, RiskState.riskOption)
    assertTrue(RiskState.initialized)

    assertNull(TDRisk.getDeviceInfo())
    var answered = false
    TDRisk.getDeviceInfo { answered = true }
    ShadowLooper.idleMainLooper()
    assertFalse(answered)
    assertTrue(ShadowLog.getLogsForTag("Logger2").size >= 3)
  }

  // After a persisted success every request of the app's transport reads the device info from the
  // SDK itself and puts its black box in X-Common; no class of the build has the bridge's hidden
  // target name (its class stays unloaded), so the stand-in receives h_blackbox as null.
  @Test
  fun everyRequestAfterAPersistedSuccessCarriesTheDirectRead() = runBlocking {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val server = ApiStandIn().start()
    val commons = CopyOnWriteArrayList<JsonObject>()
    server.handle("api/v1/account/config/register") { commons += it.common; StandInReply.ok() }
    val store = CredentialStore(context)
    server.signIn(store, 10001L)
    val trustStore = PreferenceDataStoreFactory.create { File(folder.root, "trust.preferences_pb") }
    trustStore.edit { it[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true }
    val trust = TrustDeviceClient(context, trustStore, CoroutineScope(Dispatchers.IO))
    trust.prepare()
    val manager = SessionStateManager({ store }, { null }, { null })
    val config = LitoNetworkConfig(Environment.Dev)
    val plain = server.clientCertificates().let { OkHttpClient.Builder().sslSocketFactory(it.sslSocketFactory(), it.trustManager).build() }
    val interceptor = EncryptingInterceptor(
      config, DeviceInfoCollector2(manager, DeviceLocaleRepository(context), DeviceInfoProvider(context, manager, config), trust, context),
      store, GatewayPublicKeyProvider(server.gatewayKeyUrl, plain, Json, TokenStore(context)), TokenRefreshStore(store, Json), trust, RequestLock(store),
    )
    val api = Retrofit.Builder().baseUrl(server.baseUrl).client(plain.newBuilder().addInterceptor(interceptor).build())
      .addConverterFactory(standInConverters()).build().create(RegisterApi::class.java)
    val asked = ShadowLog.getLogsForTag("Logger2").size
    repeat(2) { api.fetchRegisterConfig(emptyMap()) }
    store.clear()
    server.close()

    assertTrue(trust.initStarted.get())
    assertEquals(asked + 2, ShadowLog.getLogsForTag("Logger2").size)
    assertNull(DeviceInfoBridge.clazz)
    assertEquals(listOf(JsonNull, JsonNull), commons.map { it["h_blackbox"] })
  }
}
