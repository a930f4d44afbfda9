package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.telriren.RiskState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrustDeviceClientTest {
  @get:Rule val folder = TemporaryFolder()

  private fun client(scope: CoroutineScope) = TrustDeviceClient(
    ApplicationProvider.getApplicationContext(),
    PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
      File(folder.root, "trust_device.preferences_pb")
    },
    scope,
  )

  // The SDK gives no answer here, so the login's collection inits the SDK, retries until the
  // 20 s limit and leaves requests without the direct read.
  @Test
  fun loginCollectionWithoutAnswerEndsAtTheTimeLimit() = runTest {
    val client = client(this)
    client.prepare()
    assertTrue(RiskState.initialized)
    assertEquals(20_000L, currentTime)
    assertFalse(client.initStarted.get())
    assertNull(client.pendingResult.get())
  }

  // After a persisted success the first collection asks nothing and lets requests read the
  // device info directly; the next one reads it directly from the SDK.
  @Test
  fun persistedSuccessLetsRequestsReadDirectly() = runTest {
    val client = client(this)
    client.settingsStore.edit { it[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true }
    client.prepare()
    assertEquals(0L, currentTime)
    assertTrue(client.initStarted.get())
    val asked = ShadowLog.getLogsForTag("Logger2").size
    client.prepare()
    assertEquals(0L, currentTime)
    assertEquals(asked + 1, ShadowLog.getLogsForTag("Logger2").size)
  }
}
