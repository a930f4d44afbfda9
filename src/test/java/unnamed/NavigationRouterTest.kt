package unnamed

import androidx.navigation3.runtime.NavBackStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NavigationRouterTest {
    @Test
    fun screenKeysAreClassifiedAsTheirPages() {
        val router = NavigationRouter(SplashNavKey, NavBackStack<RouteNavKey>(), LinkedHashMap())
        assertEquals(RouteConstants.SPLASH, router.toPageType(SplashNavKey))
        assertEquals(RouteConstants.PROFILE, router.toPageType(UserInfoNavKey(7L)))
        assertEquals(RouteConstants.WEB, router.toPageType(CommandEvent("https://example.test/terms/")))
        assertEquals(RouteConstants.FEED_DETAIL, RouteConstants.byKey["feed_detail"])
        assertNull(router.toPageType(CheckInNavKey))
    }
}
