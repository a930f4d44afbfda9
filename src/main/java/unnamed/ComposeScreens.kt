package unnamed

import androidx.compose.runtime.Composer

/**
 * A composable of the root whose body survives nowhere: only its calls and its restart lambda
 * (ComposeLambda case 1) do. It draws nothing here.
 */
internal object ComposeScreens {
    /** Called with the root's router before the navigation controller is built. */
    @JvmStatic fun ProvideKeyedContent(router: NavigationRouter, composer: Composer, changed: Int) {}
}
