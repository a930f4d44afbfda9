package unnamed

import android.app.Application
import android.os.Looper
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J10: an insufficient balance opens the global recharge dialog with the stand-in's SKUs, once, for the signed-in user only; a failed load closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalRechargeTest {
    private fun GlobalRechargeViewModel.awaitSettled(): Any {
        val until = System.currentTimeMillis() + 10_000
        while (uiStateFlow.value == DialogPending && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return uiStateFlow.value
    }

    @Test fun insufficientBalanceShowsTheSkus() = runBlocking {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.SKUS_KEY] = Json.parseToJsonElement(
                """[{"id":"1","productId":"coins_60","price":"99","assetIncreaseAmount":"60"}]"""
            )
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            val recharge = RemoteRechargeRepository(handler, handler.session, handler.session.getSession(), RemoteAppConfig())
            val model = GlobalRechargeViewModel(recharge, handler.session, TencentImChatRepository(context, ImSdkManager(), CoroutineScope(Dispatchers.Default)))

            model.onInsufficientBalance(8)
            assertEquals(DialogIdle, model.uiStateFlow.value)
            model.onInsufficientBalance(7)
            val shown = model.awaitSettled() as DialogShown
            assertEquals(listOf("coins_60"), shown.skus.map { it.productId })
            // A second event while the dialog shows starts no second request.
            model.onInsufficientBalance(7)
            assertEquals(shown, model.uiStateFlow.value)

            model.closeDialog()
            server.close()
            model.onInsufficientBalance(7)
            assertEquals(DialogIdle, model.awaitSettled())
        }
    }
}
