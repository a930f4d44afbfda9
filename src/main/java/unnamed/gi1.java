package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion under its R8 name; the lowered layouts only null-check it. */
public final class gi1 {
    public static final ComposeUiNode.Companion Q = ComposeUiNode.Companion;
}
