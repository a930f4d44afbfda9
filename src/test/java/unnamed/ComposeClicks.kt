package unnamed

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

/** Waits (up to 10 s, the pages read over the network) until [label] shows, then clicks it. */
fun ComposeTestRule.click(label: String) {
    waitUntil(10_000) { onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(label).performClick()
}
