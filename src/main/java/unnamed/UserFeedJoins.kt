package unnamed

/** The home feed's repository under the name its view models and DependencyFactory use. */
typealias UserFeedRepository = Coordinator

/** The signed-in user's profile as ApiClient keeps it; Coordinator matches other users' interests against its interests. */
fun ApiClient.getUserProfile(): CurrentUserInfo? = currentUser.value
