package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.zalriren.lito.MainActivity

/**
 * The activity's root content: main state, the saved router over the tabs and the root key, the
 * navigation controller, the redirect to login when logged out and the themed main content. Its
 * body is case 2 of ComposeLambda.
 */
@Composable
fun LifecycleResetEffect(activity: MainActivity) {
    ComposeLambda(activity, 2).invoke(currentComposer, 0)
}
