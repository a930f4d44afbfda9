package unnamed

/** Ends the stored session's credentials (all keys of the credential store, as a logout does). */
fun TokenRefresher.clearToken() = tokenStore.clear()
