package unnamed

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

/** A modifier node that reads composition locals (`NodeUtils.currentValueOf`). */
typealias LocalConsumerNode = CompositionLocalConsumerModifierNode
