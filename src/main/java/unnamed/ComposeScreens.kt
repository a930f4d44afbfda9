package unnamed

import androidx.compose.runtime.Composer

/**
 * Two composables of the root whose bodies survive nowhere: only their calls and their restart
 * lambdas (ComposeLambda cases 0 and 1) do. They draw nothing here.
 */
internal object ComposeScreens {
    /** The global recharge view model's content (the recharge dialog host). */
    @JvmStatic fun RenderViewModelContent(viewModel: GlobalRechargeViewModel, composer: Composer, changed: Int) {}

    /** Called with the root's router before the navigation controller is built. */
    @JvmStatic fun ProvideKeyedContent(router: NavigationRouter, composer: Composer, changed: Int) {}
}
