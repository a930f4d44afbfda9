package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Shares one [HolderState] for the default keys and remembers a new one for any other pair.
 */
object RememberedStateHolder {
    val EmptyState = HolderState(ModifierKeys.EMPTY, ContentKeys.DEFAULT)

    /**
     * The default pair returns shared EmptyState without remembering. Any other pair gets a new
     * holder whenever either key changes.
     */
    @Composable
    fun rememberHolder(modifierKey: ModifierKey, contentKey: ContentKey2): HolderState =
        if (modifierKey == ModifierKeys.EMPTY && contentKey == ContentKeys.DEFAULT) EmptyState
        else remember(modifierKey, contentKey) { HolderState(modifierKey, contentKey) }

}
