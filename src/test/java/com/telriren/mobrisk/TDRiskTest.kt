package com.telriren.mobrisk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telriren.RiskState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TDRiskTest {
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
}
