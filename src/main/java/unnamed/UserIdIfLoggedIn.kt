package unnamed

val SessionStateManager.userIdIfLoggedIn: Long? get() = getUserIdIfLoggedIn()
