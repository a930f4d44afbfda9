package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda kept as a singleton: ComposableLambdaImpl(key, tracked, block), built with the
 * arguments in the order the lowered code passes them; every invoke goes to the runtime's own lambda.
 */
class ComposeCache(block: Any, tracked: Boolean, key: Int) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
