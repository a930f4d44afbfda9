package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import com.zalriren.lito.R

/**
 * The root's themed content (ComposeLambda case 2 builds it with what it collected): the router's
 * current back stack shown as navigation3 entries, the top one drawn, SplashNavKey first. Once the
 * session is known to be signed in, the splash gives way to the main screen; a signed-out user is
 * sent to login by the root's redirect. Keys whose screens are not in the build show an empty entry.
 * The activity (MainActivity) is only carried.
 */
internal class MainScreenContent(
    private val activity: ComponentActivity,
    private val loginState: State<*>,
    private val redirected: Boolean,
    private val currentKey: RouteNavKey,
    private val controller: NavigationController,
    private val uiState: State<*>,
    private val pairState: State<*>,
    private val latestState: State<*>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) = composer.callComposable { Content() }

    @Composable
    private fun Content() {
        val status = (uiState.value as AppUiState).loginStatus
        LaunchedEffect(currentKey, status) {
            if (currentKey == SplashNavKey && (status == LoginState.LoggedIn || status == LoginState.Guest)) {
                controller.replaceAll(MainNavKey)
            }
        }
        val entries = rememberDecoratedNavEntries(
            controller.router.resolvePage(),
            listOf(rememberSaveableStateHolderNavEntryDecorator()),
            entryProvider(fallback = { key -> NavEntry(key) {} }) {
                entry<SplashNavKey> { Splash() }
                entry<MainNavKey> { MainTabs() }
            },
        )
        entries.lastOrNull()?.Content()
    }

    /** The start screen while the session is read: the app's logo. */
    @Composable
    private fun Splash() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(painterResource(R.mipmap.icon_logo_lito), contentDescription = stringResource(R.string.app_name))
        }
    }
}
