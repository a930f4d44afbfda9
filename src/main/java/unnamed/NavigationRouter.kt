/*
 * Maps routes to page content, destination types, analytics entries and per-route tags.
 * resolvePage looks up the content for getRootRoute(), then for rootRoute, then falls back to
 * fallbackPage. putPageState stores an entry and gives the route a fresh random UUID tag, which
 * getPageTag returns until the next put.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.UUID

internal class NavigationRouter(
    private val rootRoute: Repository,
    private val fallbackPage: ContentMapper,
    private val pageStates: LinkedHashMap<Route, ContentMapper>
) {

    private val pageStateMap = KeyUtils.E<Route, String>()

    /**
     * fallbackRoute and getRootRoute both resolve lazily to rootRoute.
     */
    val fallbackRoute: Route
        get() = fallbackRouteLazy.value

    private val pageStateByRoute = KeyUtils.E<Route, AnalyticsPageEntry>()

    private val pageTypeByRoute = KeyUtils.E<Route, Destination>()

    private val pageTags = KeyUtils.E<Route, String>()

    private val pageHistory = KeyUtils.E<Route, Any?>()

    private val rootRouteLazy = KeyUtils.j { rootRoute }

    private val fallbackRouteLazy = KeyUtils.j { rootRoute }

    fun resolvePage(): ContentMapper {
        val route = getRootRoute()
        val pageState = pageStates[route]
        if (pageState != null) {
            return pageState
        }
        val rootState = pageStates[rootRoute]
        return rootState ?: fallbackPage
    }

    fun getRootRoute(): Route {
        return rootRouteLazy.value
    }

    fun getPageState(route: Route): AnalyticsPageEntry {
        // A route with no stored entry gets a new AnalyticsPageEntry(null, 3) on each call; that
        // entry is not stored.
        return pageStateByRoute[route] ?: AnalyticsPageEntry(null, 3)
    }

    fun toPageType(route: Route): Destination? {
        // A stored destination takes precedence. Singleton routes are matched by equality and
        // parameterised routes by type, and any route matching none of them gives null.
        val destination = pageTypeByRoute[route]
        return if (destination != null) {
            destination
        } else if (route == Repository) {
            Destination.SPLASH
        } else if (route == LoginRoute) {
            Destination.LOGIN
        } else if (route == HomeListRoute) {
            Destination.HOME_LIST
        } else if (route == FeedSquareRoute) {
            Destination.FEED_SQUARE
        } else if (route == ImSessionListRoute) {
            Destination.IM_SESSION_LIST
        } else if (route == MyHomeRoute) {
            Destination.MY_HOME
        } else if (route is ProfileRoute) {
            Destination.PROFILE
        } else if (route is FeedbackRoute) {
            Destination.FEEDBACK
        } else if (route == SettingsPrivacyRoute) {
            Destination.SETTINGS_PRIVACY
        } else if (route == AboutRoute) {
            Destination.ABOUT
        } else if (route == PhotoUploadRoute) {
            Destination.PHOTO_UPLOAD
        } else if (route is NicknameInputRoute) {
            Destination.NICKNAME_INPUT
        } else if (route is CountrySelectRoute) {
            Destination.COUNTRY_SELECT
        } else if (route is BlacklistRoute) {
            Destination.BLACKLIST
        } else if (route is CancelNoticeRoute) {
            Destination.CANCEL_NOTICE
        } else if (route is CancelAccountRoute) {
            Destination.CANCEL_ACCOUNT
        } else if (route is CancelReasonRoute) {
            Destination.CANCEL_REASON
        } else if (route is FollowFansRoute) {
            Destination.FOLLOW_FANS
        } else if (route is ChatRoute) {
            Destination.CHAT
        } else if (route is FeedDetailRoute) {
            Destination.FEED_DETAIL
        } else if (route == RechargeRoute) {
            Destination.RECHARGE
        } else if (route is WebRoute) {
            Destination.WEB
        } else {
            null
        }
    }

    fun getPageTag(route: Route): String? {
        return pageTags[route]
    }

    fun putPageState(route: Route, entry: AnalyticsPageEntry) {
        pageStateByRoute[route] = entry
        // Each put replaces the tag, so storing an entry for the same route twice yields two
        // different tags.
        val randomUUID = UUID.randomUUID().toString()
        pageTags[route] = randomUUID
    }
}
