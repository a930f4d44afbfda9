package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** The composable-lambda members of ArrayUtils (rememberComposableLambda with the caller's composer). */
object ArrayUtils {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer)
}
