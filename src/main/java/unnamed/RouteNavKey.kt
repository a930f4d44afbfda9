package unnamed

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Base of every screen key (serial name com.lorvodor.core.navigation.RouteNavKey). The back stack
 * holds these keys, and the saved state stores them by their serializers.
 */
abstract class RouteNavKey : NavKey

// The same base under the other names the code gives it.
typealias Route = RouteNavKey
typealias MediaKind = RouteNavKey

/** The main screen with the bottom tabs. */
@Serializable
data object MainNavKey : RouteNavKey()

@Serializable
data object HomeNavKey : RouteNavKey()

@Serializable
data object MomentsNavKey : RouteNavKey()

@Serializable
data object MessageNavKey : RouteNavKey()

@Serializable
data object ProfileNavKey : RouteNavKey()

/** The start key: the router's root and fallback until the session is known. */
@Serializable
data object SplashNavKey : RouteNavKey()

@Serializable
data object LoginNavKey : RouteNavKey(), AuthRoute

@Serializable
data object AboutAppNavKey : RouteNavKey()

@Serializable
data object CheckInNavKey : RouteNavKey()

@Serializable
data object DebugAnalyticsEventsNavKey : RouteNavKey()

@Serializable
data object DebugNavKey : RouteNavKey()

@Serializable
data object DebugNetworkRequestSearchNavKey : RouteNavKey()

@Serializable
data object DebugNetworkRequestsNavKey : RouteNavKey()

@Serializable
data object EditProfileAlbumNavKey : RouteNavKey()

@Serializable
data object ImMessagePriceNavKey : RouteNavKey()

@Serializable
data object LanguageNavKey : RouteNavKey()

@Serializable
data object RechargeNavKey : RouteNavKey()

@Serializable
data object SettingsNavKey : RouteNavKey()

// Keys under the names other files give them: the tabs, the root, the start key and the pages the
// router classifies.
typealias RootNavKey = MainNavKey
typealias MediaKindUnknown = HomeNavKey
typealias HomeListRoute = HomeNavKey
typealias MediaKindMoments = MomentsNavKey
typealias FeedSquareRoute = MomentsNavKey
typealias MediaKindDefault = MessageNavKey
typealias ImSessionListRoute = MessageNavKey
typealias MyHomeRoute = ProfileNavKey
typealias Repository = SplashNavKey
typealias LoginRoute = LoginNavKey
typealias AboutRoute = AboutAppNavKey
typealias MediaKindNone = CheckInNavKey
typealias PhotoUploadRoute = EditProfileAlbumNavKey
typealias RechargeRoute = RechargeNavKey
typealias SettingsPrivacyRoute = SettingsNavKey
typealias ProfileRoute = UserInfoNavKey
typealias NicknameInputRoute = EditProfileNameNavKey
typealias CancelNoticeRoute = DeleteAccountNoticeNavKey
typealias CancelReasonRoute = DeleteAccountReasonNavKey
typealias ChatRoute = MessageChatNavKey
typealias FeedDetailRoute = MomentDetailNavKey
typealias FeedbackRoute = ReportFeedbackNavKey
typealias WebRoute = CommandEvent
