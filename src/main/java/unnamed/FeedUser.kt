package unnamed

/** The feed's users are HomeListItemInfo (Coordinator hands them on as such). */
typealias FeedUser = HomeListItemInfo
