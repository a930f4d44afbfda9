package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.currentValueOf

/** Static form of the node helpers that the callers use. */
object NodeUtils {
    @JvmStatic
    fun <T> currentValueOf(node: LocalConsumerNode, local: CompositionLocal<T>): T = node.currentValueOf(local)

    /**
     * foundation's clickable(interactionSource, indication, enabled = true, onClickLabel = null, role = null, onClick)
     * with its $default mask over those parameters (bit 2 enabled, 3 onClickLabel, 4 role), arguments in R8's order;
     * [labelOrRole] stands in the one of onClickLabel/role that R8 kept: every caller defaults both.
     */
    @JvmStatic
    fun clickable(mask: Int, modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?,
                  labelOrRole: Any?, onClick: Function0<*>, enabled: Boolean): Modifier =
        modifier.clickable(interactionSource, indication, if (mask and 4 != 0) true else enabled) { onClick.invoke() }
}
