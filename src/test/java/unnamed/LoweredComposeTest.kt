package unnamed

import androidx.compose.animation.core.snap
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** First-commit lowered composables, run on the real Compose runtime through the joins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoweredComposeTest {
    @get:Rule val rule = createComposeRule()

    /** A lowered body as the app wraps it: a ComposableLambda over the (Composer, Int) function. */
    @Composable private fun Lowered(key: Int, body: Any) = (composableLambdaInstance(key, true, body) as @Composable () -> Unit)()

    @Test fun javaPageLabelRendersAndRecomposes() {
        var clicks = 0
        var selected by mutableStateOf(false)
        var page by mutableIntStateOf(7)
        rule.setContent {
            Box(Modifier.testTag("host")) { Lowered(1, AnimatedLabelContent(page, selected, { clicks++ }, "label", 0xFF2196F3L shl 32, true)) }
        }
        rule.onNodeWithText("7").assertIsDisplayed()
        // 40 dp high; width runs from 68 dp (page 1) to 176 dp (page 60)
        rule.onNodeWithTag("host").assertHeightIsEqualTo(40.dp).assertWidthIsEqualTo((6 / 59f * 108f + 68f).dp)
        rule.onNodeWithText("7").performClick()
        assertEquals(1, clicks)
        selected = true; page = 60
        rule.onNodeWithText("60").assertIsDisplayed()
        rule.onNodeWithTag("host").assertWidthIsEqualTo(176.dp)
    }

    @Test fun kotlinItemIconProvidesItsColourToItsContent() {
        var seen = Color.Unspecified
        var selected by mutableStateOf(false)
        val content: @Composable () -> Unit = { seen = LocalContentColor.current; Text("icon") }
        rule.setContent {
            Lowered(2, ComposeContentLambda3(SelectableColors(Color.Red, Color.Blue), selected, snap(), null,
                content as Function2<Composer, Int, Unit>))
        }
        rule.onNodeWithText("icon").assertIsDisplayed()
        assertEquals(Color.Blue, seen)
        selected = true
        rule.waitForIdle()
        assertEquals(Color.Red, seen)
    }

    @Test fun kotlinItemIconWithLabelClearsIconSemantics() {
        val content: @Composable () -> Unit = { Text("icon") }
        rule.setContent {
            Lowered(3, ComposeContentLambda3(SelectableColors(Color.Red, Color.Blue), true, snap(), { _: Any?, _: Any? -> },
                content as Function2<Composer, Int, Unit>))
        }
        rule.onNodeWithText("icon").assertDoesNotExist()
    }
}
