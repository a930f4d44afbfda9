package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** QuadDrawer places its four placeables at the offsets it captured, through the real PlacementScope. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuadDrawerTest {
    @get:Rule val rule = createComposeRule()

    @Test fun placesFourChildrenAtTheirOffsets() {
        rule.setContent {
            Layout({ (1..4).forEach { Box(Modifier.size(4.dp).testTag("c$it")) } }) { measurables, constraints ->
                val p = measurables.map { it.measure(constraints) }
                layout(200, 200, placementBlock = QuadDrawer(p[0], 0, 0, p[1], 50, 0, p[2], 0, 70, p[3], 90, 110, 0)
                    as Placeable.PlacementScope.() -> Unit)
            }
        }
        val at = { tag: String -> rule.onNodeWithTag(tag).fetchSemanticsNode().positionInRoot }
        assertEquals(Offset(0f, 0f), at("c1"))
        assertEquals(Offset(50f, 0f), at("c2"))
        assertEquals(Offset(0f, 70f), at("c3"))
        assertEquals(Offset(90f, 110f), at("c4"))
    }
}
