package unnamed

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalriren.lito.R
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity's root screen (LifecycleResetEffect = ComposeLambda case 2) on a start without a
 * stored session: the root's current back stack, which starts at the splash, is sent to the login key
 * (read from the back stacks the activity saves for recreation), and the login screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class RootScreenTest {
    @get:org.junit.Rule val rule = androidx.compose.ui.test.junit4.createEmptyComposeRule()

    @Test fun loggedOutStartIsSentFromTheSplashToTheLoginScreen() {
        val server = ApiStandIn().start()
        System.setProperty("lito.api", server.baseUrl.toString())
        (ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent).dropRestoredSession()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginState.LoggedOut, controller.get().getMainViewModel().uiState.value.loginStatus)
        rule.waitForIdle()
        val saved = Bundle().also { controller.saveInstanceState(it) }
        val stacks = keyStacks(saved)
        assertTrue(stacks.toString(), listOf("unnamed.LoginNavKey") in stacks)
        assertTrue(stacks.toString(), listOf("unnamed.SplashNavKey") in stacks)
        val shown = texts(controller.get().window.decorView)
        val activity = controller.get()
        assertTrue(shown.toString(), activity.getString(R.string.login_main_button2) in shown)
        assertTrue(shown.toString(), activity.getString(R.string.login_main_text1) in shown)
    }

    /** The text the screen's compose nodes show. */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::nodeTexts)

    /** Every saved back stack, as the type names of its keys. */
    private fun keyStacks(value: Any?): List<List<String>> = when (value) {
        is Bundle -> value.keySet().flatMap { keyStacks(value.get(it)) }
        is List<*> -> if (value.isNotEmpty() && value.all { it is Bundle && it.getBundle("0")?.getString("type") != null }) {
            listOf(value.map { (it as Bundle).getBundle("0")!!.getString("type")!! })
        } else value.flatMap { keyStacks(it) }
        else -> emptyList()
    }
}
