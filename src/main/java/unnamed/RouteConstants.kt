package unnamed

/**
 * The app's pages as analytics reports them (page views, page clicks, a feed tab, a register
 * step, a link's destination key). Kotlin callers also name it Destination and PageName.
 * pageName is the page's key; byKey finds a page by it.
 */
enum class RouteConstants {
    SPLASH,
    LOGIN,
    HOME_LIST,
    FEED_SQUARE,
    FEED_FOLLOW_TAB,
    FEED_DETAIL,
    IM_SESSION_LIST,
    MY_HOME,
    PROFILE,
    FEEDBACK,
    SETTINGS_PRIVACY,
    ABOUT,
    PHOTO_UPLOAD,
    NICKNAME_INPUT,
    BIRTHDAY_SELECT,
    COUNTRY_SELECT,
    BLACKLIST,
    CANCEL_NOTICE,
    CANCEL_ACCOUNT,
    CANCEL_REASON,
    FOLLOW_FANS,
    CHAT,
    RECHARGE,
    WEB,
    REPORT,
    BLOCK,
    AVATAR_NICKNAME_UPLOAD,
    GENDER_BIRTHDAY_SELECT,
    PROFILE_GUIDE,
    INTEREST_SELECT,
    SELF_INTRODUCTION;

    val pageName: String = name.lowercase()

    val pageId: String get() = pageName

    /** The params of an event on this page: the page, and what the user acted on under [kind]. */
    private fun params(kind: String, value: Any?): Map<String, String> = buildMap {
        put("page_id", pageId)
        put("page_name", pageName)
        value?.let { put(kind, if (it is RouteConstants) it.pageName else it.toString()) }
    }

    fun withAction(action: Any?): Map<String, String> = params("action", action)

    fun withTarget(target: Any?): Map<String, String> = params("target", target)

    fun withElement(element: Any?): Map<String, String> = params("element", element)

    fun withSection(section: Any?): Map<String, String> = params("section", section)

    companion object {
        @JvmField
        val byKey: Map<String, RouteConstants> = entries.associateBy { it.pageName }
    }
}
