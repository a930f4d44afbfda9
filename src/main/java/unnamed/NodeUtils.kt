package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.currentValueOf

/** Static form of the node helpers that the callers use. */
object NodeUtils {
    @JvmStatic
    fun <T> currentValueOf(node: LocalConsumerNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
