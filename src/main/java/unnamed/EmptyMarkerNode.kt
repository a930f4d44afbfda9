package unnamed

import androidx.compose.ui.Modifier

/** The node of [EmptyMarker]: it holds no state (EmptyMarker.update has nothing to copy). */
internal class EmptyMarkerNode : Modifier.Node()
